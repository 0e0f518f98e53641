/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as trimmed
 * Base64 text. encrypt gets its key from buildKey, using the same string that supplies the IV. Any
 * exception is printed and the method returns the encoding of zero bytes.
 */
package com.lanmelor;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static final String KEY_MATERIAL = "AES_KEY_PLACEHOLDER";

    // The given string serves as both the AES key and the IV.
    public static String encrypt(String iv, String raw) {
        byte[] txt = null;
        try {
            Key key = buildKey(iv);
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
            txt = c.doFinal(raw.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When any step fails, txt stays null, so callers get the encoding of an empty array
        // instead of an exception.
        if (txt == null) {
            txt = new byte[0];
        }
        // trim removes the trailing line break that Base64.DEFAULT adds.
        return new String(Base64.encode(txt, Base64.DEFAULT)).trim();
    }

    public static Key buildKey(String iv) throws Exception {
        try {
            return new SecretKeySpec(iv.getBytes(), "AES");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
