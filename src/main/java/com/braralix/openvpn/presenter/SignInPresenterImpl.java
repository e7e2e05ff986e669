/*
 * Mediates between the sign-in fragment and a SignInModelImpl it creates itself. onViewCreated
 * must run before any click or model callback, since every callback writes to the stored view.
 * Pressing Enter switches the view to its entering layout, registers this as the model's callback
 * and defers login to the connection check. Success opens the next screen; either failure restores
 * the start layout and shows a warning.
 */
package com.braralix.openvpn.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.braralix.openvpn.gui.activity.PurchasingActivity;
import com.braralix.openvpn.models.SignInModelImpl;
import com.braralix.openvpn.view.SignInViewFragment;

import timber.log.Timber;

public class SignInPresenterImpl implements SignInPresenter {

	private boolean isReCreated = false;
	private boolean isClicked = false;
	private SignInModelImpl model;
	private SignInViewFragment view;

	public SignInPresenterImpl(Context context) {
		Log.i("presenter", "presenter");
		model = new SignInModelImpl(context);
	}

	@Override
	public void onViewCreated(SignInViewFragment view) {
		this.view = view;
		// The first creation wires the auto-connection listener, shows the stored account key and
		// asks the model about the user. A later creation restores a typed temporary code with the
		// layout matching whether Enter was pressed; setRecreated(false) forces the first branch
		// again.
		if (!isReCreated) {
			model.setAutoConnectionListener(this);
			this.view.setAccountKey(model.getAccountKey());
			model.hasUser();
			isReCreated = true;
		} else {
			if (!model.getTemporaryCode().isEmpty()) {
				this.view.setAccountKey(model.getTemporaryCode());
				if (!isClicked) {
					this.view.changeParamsViews(model.getViewParamsStart());
				} else {
					this.view.changeParamsViews(model.getViewParamsEntering());
				}
			}
		}
	}

	@Override
	public void onGetCodeClicked(Context context) {
		try {
			context.startActivity(new Intent(context, PurchasingActivity.class));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEnterClicked(Context context, String code) {
		isClicked = true;
		view.changeParamsViews(model.getViewParamsEntering());
		model.setCallback(this);
		// Login runs inside the lambda handed to checkConnection, which captures the typed code
		// for that later call.
		model.checkConnection(() -> {
			model.login(code);
		});
	}

	@Override
	public void onUserCodeChanged(String code) {
		model.changeUserCode(code);
	}

	@Override
	public void setRecreated(boolean isReCreated) {
		this.isReCreated = isReCreated;
	}

	@Override
	public void resetModel() {
		model.resetClientCode();
	}

	@Override
	public int autoConnected() {
		return model.getAutoConnected();
	}

	@Override
	public void updateStatusEntering(int status) {
		// A status update that arrives while the view is null is logged and dropped instead of
		// crashing.
		try {
			view.updateLoginStatus(status);
		} catch (NullPointerException ex) {
			Timber.e("null");
		}
	}

	@Override
	public void showWarning(String error) {
		view.showWarning(error);
	}

	@Override
	public void showWarning(int warning_stringID) {
		view.showWarning(warning_stringID);
	}

	@Override
	public void prepareSuccess() {
		view.runNextScreen();
	}

	@Override
	public void resetView() {
		view.resetView();
	}

	@Override
	public void failure(String error) {
		// Clearing isClicked makes a later recreation restore the start layout rather than the
		// entering one.
		isClicked = false;
		view.changeParamsViews(model.getViewParamsStart());
		view.showWarning(error);
	}

	@Override
	public void failure(int warning_stringID) {
		isClicked = false;
		view.changeParamsViews(model.getViewParamsStart());
		view.showWarning(warning_stringID);
	}

	@Override
	public void autoConnection() {
		view.emulatedEnterClick();
	}
}
