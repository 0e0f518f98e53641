/*
 * Holds an optional algorithm name and provider name, and builds a javax.net.ssl KeyManagerFactory
 * from them. An unset algorithm falls back to KeyManagerFactory.getDefaultAlgorithm. An unset
 * provider lets JCA choose any installed provider for that algorithm.
 */
package com.lanmelor;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.net.ssl.KeyManagerFactory;

public class KeyManagerConfig {
    public String algorithm;
    public String provider;

    public void setProvider(String str) {
        this.provider = str;
    }

    public void setAlgorithm(String str) {
        this.algorithm = str;
    }

    public String getProvider() {
        return this.provider;
    }

    public KeyManagerFactory createKeyManagerFactory() throws NoSuchProviderException, NoSuchAlgorithmException {
        // NoSuchAlgorithmException and NoSuchProviderException propagate to the caller uncaught.
        return getProvider() != null ? KeyManagerFactory.getInstance(getAlgorithm(), getProvider()) : KeyManagerFactory.getInstance(getAlgorithm());
    }

    public String getAlgorithm() {
        String str = this.algorithm;
        return str == null ? KeyManagerFactory.getDefaultAlgorithm() : str;
    }
}
