/*
 * Declares the contract for any source that can produce a PemObject on demand.
 */
package com.braralix.vpn.vendor.bouncycastle.pem;

public interface PemObjectGenerator {

    public PemObject generate() throws PemGenerationException;
}
