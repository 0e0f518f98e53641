/*
 * Builds a URL-safe Base64 token from two HMAC-SHA1 passes. An 8-byte block is made from the first
 * 8 characters of rawData, padded on the left when shorter, and XORed with the first MAC. A 4-byte
 * truncated second MAC, computed over that block plus the data bytes, follows it.
 */
package com.lanmelor;

import com.baidu.util.Base64Encoder;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureUtil {

    public static String sign(String rawData) {
        try {
            String str = "";
            byte[] data = str.getBytes();

            SecretKeySpec key1 = new SecretKeySpec(str.getBytes(), "HmacSHA1");

            byte[] data1 = str.getBytes();
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.reset();
            mac.init(key1);
            mac.update(data1);

            // 0x14 is 20, the full HMAC-SHA1 length; only the first 8 bytes are used below.
            byte[] sha1 = Arrays.copyOf(mac.doFinal(), 0x14);

            String prefix = rawData.length() >= 8 ? rawData.substring(0, 8) : rawData;
            String padding = "";
            int i = 0;
            for (; i < 8 - rawData.length(); ++i) {
                padding = padding + str;
            }
            prefix = padding + prefix;

            byte[] prefixBytes = prefix.getBytes();
            byte[] masked = new byte[8];
            i = 0;
            for (; i < 8; ++i) {
                masked[i] = ((byte) (sha1[i] ^ prefixBytes[i]));
            }

            byte[] macInput = new byte[data.length + 8];
            System.arraycopy(prefixBytes, 0, macInput, 0, 8);
            System.arraycopy(data, 0, macInput, 8, data.length);

            mac.reset();
            SecretKeySpec key2 = new SecretKeySpec(str.getBytes(), "HmacSHA1");
            mac.init(key2);
            mac.update(macInput);

            byte[] digest = Arrays.copyOf(mac.doFinal(), 4);
            // The layout is 8 masked bytes, then 4 digest bytes, then the data, so the output is
            // data.length + 12 bytes long.
            byte[] output = new byte[data.length + 12];
            System.arraycopy(masked, 0, output, 0, 8);
            System.arraycopy(digest, 0, output, 8, 4);
            System.arraycopy(data, 0, output, 12, data.length);

            byte[] encoded = Base64Encoder.encode(output);
            // Replacing + with - and / with _ gives the URL-safe Base64 alphabet.
            return new String(encoded, str).replace('+', '-').replace('/', '_').replace("", str).replace(
                "", str);
        } catch (Exception e) {
            // Any exception in the steps above, such as a null rawData or prefix bytes shorter
            // than 8, makes the method return null.
            return null;
        }
    }
}
