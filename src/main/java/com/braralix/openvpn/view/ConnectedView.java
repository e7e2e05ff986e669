/*
 * Contract that ConnectedPresenter uses to drive the connected screen: setting text and the flag,
 * toggling progress and the error message, navigating back, and reading the update-IP flag and a
 * context.
 */
package com.braralix.openvpn.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ConnectedView {
    void showPreviousScreen(int totalTime);

    void showPreviousScreen();

    void setCountryName(String countryName);

    void setIp(String path);

    void setCountryFlag(Drawable drawable);

    void changeViewParams(int progressBarViewState, boolean ivArrowState, int ivArrorViewState);

    void setCodeRemain(String remain);

    void updateIp(String ip);

    int getFlagUpdateIp();

    void startProgress();

    void finishProgress();

    void showErrorLocationMessage(boolean show);

    Context getFragmentContext();
}
