/*
 * Computes the SHA-1 digest of a byte array and rethrows a missing algorithm as an unchecked
 * RuntimeException.
 */
package com.lanmelor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Utils {
    public static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
    }
}
