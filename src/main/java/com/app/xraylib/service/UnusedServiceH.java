/*
 * Declares a final class whose single static method has an empty body.
 */
package com.app.xraylib.service;

public final class UnusedServiceH {

    public static void placeholderB() {}
}
