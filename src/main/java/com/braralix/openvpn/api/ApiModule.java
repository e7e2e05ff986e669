/*
 * Base type holding a RestClient and user-agent parameters read once at class load.
 */
package com.braralix.openvpn.api;

import com.braralix.openvpn.utils.UserAgentData;

abstract class ApiModule {
    public static String sParams = UserAgentData.getParams();
    public RestClient client;
}
