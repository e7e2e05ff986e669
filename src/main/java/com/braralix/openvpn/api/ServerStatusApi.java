/*
 * Loads server statuses with optional proxy settings and reports either the raw response body or
 * an error string to the callback.
 */
package com.braralix.openvpn.api;

import com.braralix.vpn.models.ProxySettingsModel;

import okhttp3.ResponseBody;

public interface ServerStatusApi {
    void loadServersStatuses(ApiCallback apiCallback, ProxySettingsModel proxySettings);

    interface ApiCallback {
        void onSuccess(ResponseBody response);
        void onError(String error);
    }
}
