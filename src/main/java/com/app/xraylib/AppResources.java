/*
 * Holds nothing; the private constructor stops instances being made outside the class.
 */
package com.app.xraylib;

public final class AppResources {

    private AppResources() {
    }
}
