/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding into uppercase hex, and reverses that.
 * Both directions derive the key through KeyDeriver.deriveKey from the same input and build the IV
 * the same way, which is what lets decrypt undo encrypt. Any exception, including a null argument,
 * makes either method return null.
 */
package com.lanmelor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesHexCipher {

    public static String encrypt(String text) {
        try {
            byte[] key = KeyDeriver.deriveKey("".getBytes());
            byte[] clear = text.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(clear);
            return bytesToHex(encrypted);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String decrypt(String hex) {
        try {
            byte[] key = KeyDeriver.deriveKey("".getBytes());
            // Each two hex characters give one byte, so a trailing odd character is ignored, and a
            // non-hex pair throws NumberFormatException so the method returns null. Example: "FF"
            // parses to 255 and byteValue gives -1.
            byte[] enc = new byte[hex.length() / 2];
            for (int i = 0; i < enc.length; i++) {
                String st = hex.substring(i * 2, (i * 2) + 2);
                enc[i] = Integer.valueOf(st, 16).byteValue();
            }

            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrypted = cipher.doFinal(enc);
            return new String(decrypted);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            String hexDigIts = "0123456789ABCDEF";
            StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // The mask undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0f
                // is 10, giving 'A'; the low nibble 11 gives 'B'.
                sb.append(hexDigIts.charAt((bytes[i] >> 4) & 0x0f));
                sb.append(hexDigIts.charAt(bytes[i] & 0x0f));
            }
            return sb.toString();
        }
    }
}
