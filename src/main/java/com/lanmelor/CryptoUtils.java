/*
 * Encrypts strings by padding their UTF-8 bytes to a multiple of 16 in Java, passing them to
 * NativeUtil for the cipher step and Base64-encoding the result. Decryption decodes the Base64,
 * runs the native step and trims the text. On any exception these methods print the trace and
 * return null. The four cipher methods are static synchronized, so they share one class lock and
 * never run at the same time.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Base64;

import com.hz.sdk.core.utils.NativeUtil;

/**
 * AES加密工具类
 *
 */
public class CryptoUtils {

    public static final String DEFAULT_KEY = "YOUR_AES_KEY_16B";
    public static final String IV = "YOUR_AES_IV_16BY";
    public static final String ALGORITHM = "AES";
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    public static String encryptedCache;
    public static String encryptedCache2;

    public synchronized static String aesEncrypt(String content, String key) {
        try {
            byte[] byteContent = content.getBytes("utf-8");
            // 按 PKCS7 方式补齐到 16 字节的整数倍，已对齐时补一整块
            int c = byteContent.length % 16;
            // Example: 5 bytes give c=5, len 16 and pad value 11 in bytes 5 to 15. Exactly 16
            // bytes give len 32 and pad value 16.
            int len = (c == 0 ? byteContent.length + 16 : byteContent.length + 16 - c);
            int c2 = 16 - byteContent.length % 16;
            byte[] dataBytes = new byte[len];
            for (int i = byteContent.length; i < len; i++) {
                dataBytes[i] = (byte) c2;
            }
            System.arraycopy(byteContent, 0, dataBytes, 0, byteContent.length);
            byte[] enCodeFormat = NativeUtil.aesEncryption(dataBytes);
            // Default flags insert line breaks, and removing the newlines leaves one unbroken
            // Base64 string.
            String base64Str = Base64.encodeToString(enCodeFormat, 0).replaceAll("\n", "");
            return base64Str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized static String aesEncryptWithKey(String content, String key, String iv) {
        try {
            byte[] byteContent = content.getBytes("utf-8");
            // 按 PKCS7 方式补齐到 16 字节的整数倍，已对齐时补一整块
            int c = byteContent.length % 16;
            int len = (c == 0 ? byteContent.length + 16 : byteContent.length + 16 - c);
            int c2 = 16 - byteContent.length % 16;
            byte[] dataBytes = new byte[len];
            for (int i = byteContent.length; i < len; i++) {
                dataBytes[i] = (byte) c2;
            }
            System.arraycopy(byteContent, 0, dataBytes, 0, byteContent.length);
            // Same padding as aesEncrypt, but this native call receives the caller's key and iv.
            byte[] enCodeFormat = NativeUtil.aesEncryption2(dataBytes, key, iv);
            String base64Str = Base64.encodeToString(enCodeFormat, 0).replaceAll("\n", "");
            return base64Str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String base64Encode(byte[] content) {
        return Base64.encodeToString(content, 0);
    }

    public synchronized static String aesDecryptWithKey(String content, String key, String iv) {
        try {
            byte[] byteContent = base64Decode(content);
            // trim strips leading and trailing characters at or below U+0020. That range covers
            // pad values 1 to 16, and also any real whitespace at the ends of the plaintext.
            return new String(NativeUtil.aesCrypt2(byteContent, key, iv), "utf-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Forces a key to 16 characters. Null or empty gives DEFAULT_KEY, and longer keys keep their
     * last 16 characters. Shorter keys are filled from DEFAULT_KEY, so a 10-character key gets
     * DEFAULT_KEY's characters 10 to 15. Length counts chars, not UTF-8 bytes.
     */
    public static String normalizeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return DEFAULT_KEY;
        }
        if (key.length() == 16) {
            return key;
        }
        if (key.length() > 16) {
            return key.substring(key.length() - 16);
        }

        return new StringBuffer(key).append(DEFAULT_KEY.substring(key.length())).toString();
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which the decrypt methods
     * catch before returning null.
     */
    public static byte[] base64Decode(String content) {
        return Base64.decode(content, 0);
    }

    public synchronized static String aesDecrypt(String content, String key) {
        try {
            byte[] byteContent = base64Decode(content);
            return new String(NativeUtil.aesCrypt(byteContent), "utf-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
