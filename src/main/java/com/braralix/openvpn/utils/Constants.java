/*
 * Holds shared static constants: VPN login values, an ARGUMENT_CONNECTION value of -1, and two
 * string keys.
 */
package com.braralix.openvpn.utils;

public class Constants {

    public static final String VPN_USERNAME = "example-user";
    public static final String VPN_PASSWORD = "YOUR_VPN_PASSWORD";
    public static final int ARGUMENT_CONNECTION = -1;
    public static final String INSTANSE_CREATION = "instance_creation";
    public static final String HAS_LOCAL_SERVER_LIST = "has_local_server_list";

}
