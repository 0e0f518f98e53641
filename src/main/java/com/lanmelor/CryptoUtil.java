package com.lanmelor;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding, keys fitted by CryptoUtils.normalizeKey) of the payloads the app hands to partner pages and reads back from
 * servers: Base64 text, URL-encoded when it goes into a query value. The one-argument forms use
 * the default key of {@link CryptoUtils}.
 */
public class CryptoUtil {

    /**
     * Encrypts text for a partner page URL: AES with the key's bytes in the given charset, Base64,
     * then URL-encoded in that charset so that it stays one query value.
     */
    public static String encrypt(String text, String key, String charset) throws Exception {
        byte[] cipher = aes(Cipher.ENCRYPT_MODE, text.getBytes(charset), CryptoUtils.normalizeKey(key).getBytes(charset));
        return URLEncoder.encode(Base64.encodeToString(cipher, Base64.NO_WRAP), charset);
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] cipher = aes(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), defaultKey());
            return Base64.encodeToString(cipher, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            return decrypt(content, CryptoUtils.normalizeKey(null));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses the Base64 + AES of a server payload encrypted with the given key.
     */
    public static String decrypt(String content, String key) throws Exception {
        byte[] plain = aes(Cipher.DECRYPT_MODE, Base64.decode(content, Base64.NO_WRAP),
                CryptoUtils.normalizeKey(key).getBytes(StandardCharsets.UTF_8));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] defaultKey() {
        return CryptoUtils.normalizeKey(null).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
