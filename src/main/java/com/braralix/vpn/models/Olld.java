/*
 * Converts between integer API status codes and three states: 0 maps to OFFLINE, 1 maps to WORKED
 * and any other value maps to UNKNOWN.
 */
package com.braralix.vpn.models;

public enum Olld {

    OFFLINE,
    WORKED,
    UNKNOWN;

    public static Olld createApiStatusBy(int status) {
        switch (status) {
            case 0:
                return Olld.OFFLINE;
            case 1:
                return Olld.WORKED;
            default:
                return Olld.UNKNOWN;
        }

    }

    public static int fetchApisStatusId(Olld status) {
        switch (status) {
            case OFFLINE:
                return 0;
            case WORKED:
                return 1;
            default:
                // UNKNOWN yields -1, which createApiStatusBy maps back to UNKNOWN.
                return -1;
        }

    }
}
