// Stand-in for the OpenVPN engine's profile (de.blinkt.openvpn.VpnProfile): what ConfigParser
// reads from a config, plus the fields the app sets before it starts the profile.
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class VpnProfile implements Serializable {

    public String mName = "converted Profile";
    public String mServerName = "";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public boolean mAuthUserPass;
    public String mUsername;
    public String mPassword;
    public String mIPv4Address;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed = true;
    public boolean mAllowLocalLAN;
    public boolean mUseDefaultRoute = true;
    public boolean mUseDefaultRoutev6 = true;
    public boolean mAllowAppVpnBypass;
    public String mVpnControlPoint = "";
    public String mVpnRoutesJson = "[]";
    /** Directives and inline blocks of the config, by name, as written. */
    public final Map<String, String> mOptions = new LinkedHashMap<>();

    private final UUID mUuid = UUID.randomUUID();

    public String getUUIDString() {
        return mUuid.toString();
    }

    /**
     * 0 when nothing has to be asked; otherwise a non-zero code for the missing input (1 user
     * name, 2 password). The arguments are credentials entered just now, which count as given.
     */
    public int needUserPWInput(String transientCertOrPkcs12PW, String mTransientAuthPW) {
        if (!mAuthUserPass) return 0;
        if (mUsername == null || mUsername.isEmpty()) return 1;
        if ((mPassword == null || mPassword.isEmpty()) && mTransientAuthPW == null) return 2;
        return 0;
    }
}
