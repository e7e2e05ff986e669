/*
 * A checked exception with an optional detail message; the no-argument form leaves the message
 * null.
 */
package com.braralix.vpn.core.exceptions;

public class XmlItemException extends Exception {
    public XmlItemException(String message) {
        super(message);
    }

    public XmlItemException() {
    }
}
