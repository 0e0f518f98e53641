package com.lanmelor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Derives a 128-bit AES key from a seed (its MD5 digest). */
public final class KeyDeriver {
    private KeyDeriver() {
    }

    public static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(seed);
    }
}
