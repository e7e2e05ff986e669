// Stand-in for the AmneziaWG library's interface key (a Curve25519 private key, base64 of 32 bytes).
package org.amnezia.awg.config;


public final class KeyPair {
    private final String privateKey;

    KeyPair(String privateKey) throws BadConfigException {
        this.privateKey = Config.checkKey("PrivateKey", privateKey);
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
