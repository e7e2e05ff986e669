/*
 * Checked exception that can be thrown with or without a detail message.
 */
package com.braralix.openvpn.exception;

public class XmlItemException extends Exception {
    public XmlItemException() {
    }

    public XmlItemException(String s) {
        super(s);
    }
}
