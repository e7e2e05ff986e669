// Stand-in for the IKEv2 engine's VPN types (org.strongswan.android.data.VpnType), matched by the
// identifier the app stores: EAP with user name and password, or a user certificate.
package org.strongswan.android.data;

public enum VpnType {
    IKEV2("ikev2-eap"),
    IKEV2_CERT("ikev2-cert");

    private final String identifier;

    VpnType(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
