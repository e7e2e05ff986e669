/*
 * Adds live updates to BaseFragment. The host context is cast to FragmentSubscriber on attach, and
 * it subscribes this fragment while the fragment is started and unsubscribes it in onStop. Update,
 * network and auth callbacks are passed unchanged to three abstract hooks. The toolbar getters
 * default to no name, no color and no back arrow.
 */
package com.braralix.openvpn.gui.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braralix.openvpn.listeners.FragmentSubscriber;
import com.braralix.openvpn.listeners.Updatable;

public abstract class BaseUpdatableFragment extends BaseFragment implements Updatable {

	private FragmentSubscriber fragmentSubscriber;

	protected abstract void updateFragmentState (String state);
	protected abstract void networkChanged(String status);
	protected abstract void updateAuth(String status);

	@Override
	public void networkStateChanged (String status) {
		networkChanged(status);
	}

	@Override
	public void update (String state) {
		updateFragmentState(state);
	}

	@Override
	public void authCompleted (String status) {
		updateAuth(status);
	}

	@Override
	public void onStart () {
		super.onStart();
		fragmentSubscriber.subscribe(this);
	}

	@Override
	public void onStop () {
		super.onStop();
		fragmentSubscriber.unSubscribe(this);
	}

	protected int getPreviouslyFragment() {
		return displayFragment.getPreviousFragment();
	}

	@Override
	public void onAttach (@NonNull Context context) {
		super.onAttach(context);
		try {
			// If the host isn't a FragmentSubscriber, the stack trace is printed and the field
			// stays null; onStart then dereferences that field.
			fragmentSubscriber = (FragmentSubscriber) context;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getNameScreen (Context context) {
		return null;
	}

	@Nullable
	@Override
	public String getToolBarColor () {
		return null;
	}

	@Override
	public boolean isShowArrowBack () {
		return false;
	}
}
