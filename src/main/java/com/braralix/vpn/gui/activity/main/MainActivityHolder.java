/*
 * Declares an empty final class with no fields or methods.
 */
package com.braralix.vpn.gui.activity.main;

public final class MainActivityHolder {
}
