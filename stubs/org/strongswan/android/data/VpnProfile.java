// Stand-in for the IKEv2 engine's profile (org.strongswan.android.data.VpnProfile), which
// VpnCharonRepository fills from the app's stored server and profile.
package org.strongswan.android.data;

public class VpnProfile {
    private String name;
    private String gateway;
    private String remoteId;
    private String username;
    private String password;
    private String userCertificate;
    private String key;
    private String excludedSubnets;
    private VpnType vpnType = VpnType.IKEV2;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public String getRemoteId() { return remoteId; }
    public void setRemoteId(String remoteId) { this.remoteId = remoteId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getUserCertificate() { return userCertificate; }
    public void setUserCertificate(String userCertificate) { this.userCertificate = userCertificate; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getExcludedSubnets() { return excludedSubnets; }
    public void setExcludedSubnets(String excludedSubnets) { this.excludedSubnets = excludedSubnets; }
    public VpnType getVpnType() { return vpnType; }
    public void setVpnType(VpnType vpnType) { this.vpnType = vpnType; }
}
