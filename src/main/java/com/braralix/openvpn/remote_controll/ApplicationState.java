/*
 * Directional and center key handlers that a remote-control screen state implements.
 */
package com.braralix.openvpn.remote_controll;

public interface ApplicationState {

	void clickRight();
	void clickLeft();
	void clickDown();
	void clickUp();
	void clickCenter();
}
