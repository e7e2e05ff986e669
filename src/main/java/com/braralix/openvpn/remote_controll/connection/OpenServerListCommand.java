/*
 * Command that asks a DisplayFragment to show the fragment type held in its field.
 */
package com.braralix.openvpn.remote_controll.connection;

import com.braralix.openvpn.DisplayFragment;
import com.braralix.openvpn.remote_controll.RemoteCommand;

/**
 *  Shows the server list.
 */
public class OpenServerListCommand implements RemoteCommand {

	private DisplayFragment callback;
	/**
	 * Fixed at 3 and passed unchanged to showFragment on every execute.
	 */
	private int fragmentTypeServers = 3;

	public OpenServerListCommand(DisplayFragment callback) { this.callback = callback; }

	@Override
	public void execute(){ callback.showFragment(fragmentTypeServers); }
}
