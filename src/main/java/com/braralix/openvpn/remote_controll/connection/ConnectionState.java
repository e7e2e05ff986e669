/*
 * Remote-control state for the connection screen. Right opens the server list through a new
 * command, up and down go to the activity's scroll listener, and left and center do nothing.
 */
package com.braralix.openvpn.remote_controll.connection;

import com.braralix.openvpn.remote_controll.ApplicationState;
import com.braralix.openvpn.remote_controll.RemoteCommand;
import com.braralix.openvpn.view.MainActivity;

@Deprecated
public class ConnectionState implements ApplicationState {

	private MainActivity activity;
	private RemoteCommand command;

	public ConnectionState(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void clickRight() {
		// A fresh command is built on each press, with MainActivity passed as its DisplayFragment.
		command = new OpenServerListCommand(activity);
		command.execute();
	}

	@Override
	public void clickLeft() {

	}

	@Override
	public void clickUp() {
		activity.getScrollListener().clickUp();
	}

	@Override
	public void clickDown() {
		activity.getScrollListener().clickDown();
	}

	@Override
	public void clickCenter() {

	}
}
