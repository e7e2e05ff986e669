/*
 * Defines an empty final type with no members in the main fragments package.
 */
package com.braralix.vpn.gui.fragments.main;

public final class MainFragmentPlaceholder {
}
