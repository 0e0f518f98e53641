package com.hz.sdk.core.utils;

import com.lanmelor.CryptoUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC on blocks the caller has already padded (CryptoUtils pads PKCS#7 and trims after
 * decrypting), with the given key and IV or with CryptoUtils' default ones; and the boot state.
 */
public final class NativeUtil {

    private NativeUtil() {
    }

    public static byte[] aesEncryption(byte[] data) throws Exception {
        return aesEncryption2(data, CryptoUtils.DEFAULT_KEY, CryptoUtils.IV);
    }

    public static byte[] aesEncryption2(byte[] data, String key, String iv) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] aesCrypt(byte[] data) throws Exception {
        return aesCrypt2(data, CryptoUtils.DEFAULT_KEY, CryptoUtils.IV);
    }

    public static byte[] aesCrypt2(byte[] data, String key, String iv) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] crypt(int mode, byte[] data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    /** The system property ro.boot.verifiedbootstate ("green" when locked), or null. */
    public static String getVerifiedBoot() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (String) props.getMethod("get", String.class).invoke(null, "ro.boot.verifiedbootstate");
        } catch (Exception e) {
            return null;
        }
    }
}
