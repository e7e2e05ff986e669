/*
 * Holds two fixed integer request codes, one for login and one for buying.
 */
package com.braralix.vpn.billing.hms.common;

public class Constants {
    public static final int REQ_CODE_LOGIN = 2001;
    public static final int REQ_CODE_BUY = 4002;
}
