/*
 * Builds profile text and returns it through a callback.
 */
package com.braralix.openvpn.profile;

import com.braralix.openvpn.models.ConnectionModelImpl;

public interface ProfileGenerator {
	void generateProfile(ConnectionModelImpl.ProfileGeneratorCallback callback);
}
