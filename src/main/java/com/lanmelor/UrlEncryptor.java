package com.lanmelor;

import java.net.URLDecoder;

/**
 * AES + Base64 of the task wall's stored values (PreferenceStore) and of the log settings in the
 * init reply, with the SDK's app key (CryptoUtil does the cipher). A value that does not decrypt
 * gives "".
 */
public class UrlEncryptor {
    public static String encrypt(String text) {
        try {
            return URLDecoder.decode(CryptoUtil.encrypt(text, AdTestConfig.testAppKey, "UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String key, String text) {
        try {
            return CryptoUtil.decrypt(text, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
