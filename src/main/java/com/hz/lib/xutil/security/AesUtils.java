package com.hz.lib.xutil.security;

import com.lanmelor.CryptoUtils;

/**
 * AES-CBC with a caller's key (fitted to 16 bytes) and the payloads' IV, as in {@link CryptoUtils}.
 */
public class AesUtils extends CryptoUtils {

    public static String encrypt2(String content, String key) {
        return aesEncryptWithKey(content, normalizeKey(key), IV);
    }

    public static String decrypt2(String content, String key) {
        return aesDecryptWithKey(content, normalizeKey(key), IV);
    }
}
