package com.hz.wzsdk.common.utils;

import com.lanmelor.CryptoUtils;

/**
 * The web bridges' names for the AES of the app's request and response payloads
 * ({@link CryptoUtils}).
 */
public class HAesUtils extends CryptoUtils {

    public static String encrypt(String content, String key) {
        return aesEncrypt(content, key);
    }

    public static String decrypt(String content, String key) {
        return aesDecrypt(content, key);
    }
}
