// Stand-in for the AmneziaWG library's peer section (org.amnezia.awg.config.Peer).
package org.amnezia.awg.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, where a peer needs only a public key, check rejects a peer without an
 * Endpoint too.
 */
public final class Peer {
    String publicKey;
    String preSharedKey;
    String endpoint;
    int persistentKeepalive;
    final List<String> allowedIps = new ArrayList<>();

    public String getPublicKey() { return publicKey; }
    public String getEndpoint() { return endpoint; }
    public List<String> getAllowedIps() { return allowedIps; }

    void set(String key, String value) throws BadConfigException {
        switch (key.toLowerCase()) {
            case "publickey": publicKey = Config.checkKey(key, value); break;
            case "presharedkey": preSharedKey = Config.checkKey(key, value); break;
            case "allowedips":
                for (String cidr : Config.list(value)) allowedIps.add(Config.checkCidr(key, cidr));
                break;
            case "endpoint": endpoint = Config.checkEndpoint(value); break;
            case "persistentkeepalive": persistentKeepalive = Config.number(key, value, 0, 65535); break;
            default: throw new BadConfigException("Unknown [Peer] key " + key);
        }
    }

    void check() throws BadConfigException {
        if (publicKey == null) throw new BadConfigException("[Peer] without PublicKey");
        if (endpoint == null) throw new BadConfigException("[Peer] without Endpoint");
    }
}
