/*
 * Base for screens shown inside the main host. On creation it casts the host activity to
 * DisplayFragment and asks it to apply toolbar parameters. Subclasses supply the screen name, the
 * toolbar and body drawables, the toolbar color and the back-arrow flag.
 */
package com.braralix.openvpn.gui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.braralix.openvpn.DisplayFragment;

public abstract class BaseFragment extends Fragment {

	protected DisplayFragment displayFragment;

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayFragment = (DisplayFragment) getActivity();
		if (displayFragment != null) {
			displayFragment.setToolbarParams();
		}
	}

	public abstract String getNameScreen (Context context);

	@DrawableRes
	public abstract int getDrawableToolbar ();

	@DrawableRes
	public abstract int getDrawableBody ();

	@Nullable
	public abstract String getToolBarColor ();

	public abstract boolean isShowArrowBack ();
}
