/*
 * Declares calls for server lists, code checks, certificates, location and own IP; every method
 * returns void, so the implementation must deliver any results.
 */
package com.braralix.openvpn.api;

import android.content.Context;

public interface ApiController {
    void getListServers(String sessionId);

    void getCodeRemain(String code);

    void getCertifications(String sessionId);

    void getCertificationsIKev2(String sessionId);

    void getLocation(String code);

    void getMyIp(Context context);

    void getMyIp();

    void requestMyIp();
}
