package com.braralix.openvpn.util.io.pem;

/**
 * All PEM generator objects implement this.
 */
public interface PemObjectGenerator
{
    /**
     * Generate a PemObject
     *
     * @return the generated object.
     * @throws PemGenerationException
     */
    PemObject generate()
        throws PemGenerationException;   
}
