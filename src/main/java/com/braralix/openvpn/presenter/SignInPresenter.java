/*
 * Declares the sign-in screen's presenter: view lifecycle and button handlers, plus inherited
 * config-preparation and auto-connection callbacks, so one object serves both the fragment and the
 * model.
 */
package com.braralix.openvpn.presenter;

import android.content.Context;

import com.braralix.openvpn.listeners.AutoConnectionListener;
import com.braralix.openvpn.listeners.PrepareConfigCallback;
import com.braralix.openvpn.view.SignInViewFragment;

public interface SignInPresenter extends PrepareConfigCallback, AutoConnectionListener {
	void onViewCreated(SignInViewFragment view);

	void onGetCodeClicked(Context context);

	void onEnterClicked(Context context, String code);

	void onUserCodeChanged(String code);

	void setRecreated(boolean isReCreated);

	int autoConnected();

	void resetModel();
}
