/*
 * Single-action command that remote-control states create and execute.
 */
package com.braralix.openvpn.remote_controll;

public interface RemoteCommand {
	void execute();
}
