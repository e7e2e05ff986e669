/*
 * Holds two observable flags, both starting false, for layouts to bind. Each getter returns the
 * same final instance, so a set on it reaches every bound view.
 */
package com.braralix.openvpn.databinding.viewmodel;

import androidx.databinding.ObservableBoolean;

public class ServersFragmentViewModel {

    private final ObservableBoolean mSpeedTest = new ObservableBoolean(false);

    private final ObservableBoolean mPingTest = new ObservableBoolean(false);

    public ObservableBoolean getSpeedTest() {
        return mSpeedTest;
    }

    public ObservableBoolean getPingTest() {
        return mPingTest;
    }
}
