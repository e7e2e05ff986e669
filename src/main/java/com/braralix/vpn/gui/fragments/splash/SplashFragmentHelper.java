/*
 * Declares no fields or methods; only the implicit public constructor exists.
 */
package com.braralix.vpn.gui.fragments.splash;

public final class SplashFragmentHelper {

}
