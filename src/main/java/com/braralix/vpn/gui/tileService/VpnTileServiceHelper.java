/*
 * Declares no members, so this final class carries no state or behavior.
 */
package com.braralix.vpn.gui.tileService;

public final class VpnTileServiceHelper {
}
