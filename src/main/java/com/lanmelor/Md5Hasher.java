/*
 * Maps text to its MD5 hash, written as a base-36 string.
 */
package com.lanmelor;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher implements TextResolver {

    @Override
    public String resolve(String text) {
        byte[] digest = null;
        byte[] bytes = text.getBytes();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            digest = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter2.report(e);
        }

        // The digest is read as a signed number and abs drops its sign, so the output has no minus
        // sign and no leading zeros, and its length varies.
        BigInteger bi = new BigInteger(digest);

        return bi.abs().toString(36);
    }

}
