/*
 * Contract for the sign-in screen: a caller can fake the enter key, show a warning by resource id
 * or by text, apply an InputViewStateEntity, move on, report login status, fill the account key or
 * reset, while focus and scroll events arrive through the extended listeners.
 */
package com.braralix.openvpn.view;

import android.view.View;

import com.braralix.openvpn.entities.InputViewStateEntity;
import com.braralix.openvpn.listeners.HandleScrollListener;

/**
 * interface containing methods for view mutating
 */
public interface SignInViewFragment extends HandleScrollListener, View.OnFocusChangeListener {

    void emulatedEnterClick();

    void showWarning(int warningId);

    void showWarning(String warningText);

    void changeParamsViews(InputViewStateEntity newState);

    void runNextScreen();

    void updateLoginStatus(int login_status);

    void setAccountKey(String account_key_input_text);

    void resetView();
}
