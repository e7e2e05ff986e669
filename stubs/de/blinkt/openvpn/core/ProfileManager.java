// Stand-in for the OpenVPN engine's profile store (de.blinkt.openvpn.core.ProfileManager): it
// holds the one temporary profile the app starts, and keeps a copy in the app's files.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class ProfileManager {

    private static volatile VpnProfile tmpProfile;

    public static VpnProfile getTemporaryProfile() {
        return tmpProfile;
    }

    public static void setTemporaryProfile(Context context, VpnProfile profile) throws IOException {
        tmpProfile = profile;
        File file = new File(context.getFilesDir(), "temporary-vpn-profile.vp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(profile);
        }
    }
}
