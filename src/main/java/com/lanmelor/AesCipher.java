/*
 * Encrypts and decrypts text with a symmetric Cipher whose key algorithm and transformation names
 * come from AdTestConfig. Each public method builds a SecretKeySpec from a key string through
 * buildKey, gets a new Cipher, and converts between text bytes and Base64. Encryption always uses
 * AdTestConfig.testAppKey, while decrypt takes its key from the caller.
 */
package com.lanmelor;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Read once when the class initializes; every Cipher.getInstance call in this class uses it.
     */
    public static final String transformation = AdTestConfig.getSecondConfigValue();

    public static Key buildKey(String key) {
        Key keySpec;
        try {
            // The key bytes come from the platform default charset; any exception is printed and
            // then rethrown to the caller.
            keySpec = new SecretKeySpec(key.getBytes(), AdTestConfig.getFirstConfigValue());
        } catch (final Exception e) {
            e.printStackTrace();
            throw e;
        }

        return keySpec;
    }


    public static String encryptEncoded(final String textVal) {
        byte[] encrypted = null;
        try {
            final Key keySpec = buildKey(AdTestConfig.testAppKey);
            final Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            encrypted = cipher.doFinal(textVal.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Works like encrypt, but the Base64 text is also URL-encoded so that characters such as
        // plus and slash survive inside a URL.
        return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT));
    }

    /**
     * 加密
     *
     * @param textVal 要加密的文本内容
     */
    public static String encrypt(final String textVal) {
        byte[] encrypted = null;
        try {
            final Key keySpec = buildKey(AdTestConfig.testAppKey);
            final Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            encrypted = cipher.doFinal(textVal.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * 解密
     *
     * @param cipherKey 秘钥, 用于解密
     * @param content   要解密的加密内容
     */
    public static String decrypt(final String cipherKey, final String content) {
        byte[] enc = null;
        try {
            final Key keySpec = buildKey(cipherKey);
            final Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            enc = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // A failed decryption leaves enc null and yields an empty string instead of an exception;
        // trim also strips leading and trailing characters at or below a space from the plaintext.
        return enc != null ? new String(enc).trim() : "";
    }

}
