/*
 * Checked exception whose only constructor requires a message passed to Exception.
 */
package com.braralix.openvpn.exception;

public class IPv4NoFoundException extends Exception {
    public IPv4NoFoundException(String exception) {
        super(exception);
    }
}
