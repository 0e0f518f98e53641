package com.lanmelor;

/** Encrypts the partner task API's query ("m=...") and decrypts its encrypted answers (AES, CryptoUtil). */
public class ParamEncoder {
    public static String encode(String params) {
        return CryptoUtil.encrypt(params);
    }

    public static String decrypt(String key, String text) throws Exception {
        return CryptoUtil.decrypt(text, key);
    }
}
