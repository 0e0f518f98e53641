package com.hz.lib.xutil.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (ECB, PKCS#1 padding) decryption of Base64 text with a Base64 key: a public key (X.509) or
 * a private key (PKCS#8).
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String decryptRSA(String base64Data, String base64Key) throws Exception {
        byte[] keyBytes = Base64.decode(base64Key, Base64.DEFAULT);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        Key key;
        try {
            key = factory.generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception notPublic) {
            key = factory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
