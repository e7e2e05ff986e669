/*
 * Maps an integer screen code to a new fragment: 1 sign-in, 2 connection, 3 servers, 4 connected,
 * 5 log, 6 IP view, 7 settings.
 */
package com.braralix.openvpn.gui.fragment;

import com.braralix.openvpn.view.ConnectedFragment;
import com.braralix.openvpn.view.ConnectionFragment;
import com.braralix.openvpn.view.IpViewFragmentImpl;
import com.braralix.openvpn.view.LogFragmentImpl;

public class FragmentFactory {

	public static BaseFragment getInstance(int status, Object... args) {
		switch (status) {
			case 1:
				return SignInFragment.getInstance();
			case 2:
				return ConnectionFragment.getInstance(args);
			case 3:
				return ServerFragment.getInstance();
			case 4:
				return ConnectedFragment.getInstance(args);
			case 5:
				return LogFragmentImpl.getInstance();
			case 6:
				return IpViewFragmentImpl.getInstance();
			case 7:
				return SettingsFragment.getInstance();
			// Any other code, such as 0 or 8, falls back to sign-in. The args are passed on only
			// for codes 2 and 4.
			default:
				return SignInFragment.getInstance();
		}
	}
}
