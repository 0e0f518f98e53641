/*
 * Builds a TrustManagerFactory from an optional algorithm and provider name. An unset algorithm
 * falls back to the platform default, and an unset provider means provider lookup is skipped.
 */
package com.lanmelor;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.net.ssl.TrustManagerFactory;

public class TrustManagerConfig {
    public String algorithm;
    public String provider;

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getProvider() {
        return this.provider;
    }

    public TrustManagerFactory createTrustManagerFactory() throws NoSuchProviderException, NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException or NoSuchProviderException when the configured names are
        // not available.
        return this.getProvider() != null ? TrustManagerFactory.getInstance(this.getAlgorithm(), this.getProvider()) : TrustManagerFactory.getInstance(this.getAlgorithm());
    }

    public String getAlgorithm() {
        return this.algorithm == null ? TrustManagerFactory.getDefaultAlgorithm() : this.algorithm;
    }
}
