/*
 * Shared key names for flagging token delivery and registration completion.
 */
package com.braralix.openvpn;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";


}
