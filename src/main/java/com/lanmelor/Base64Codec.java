/*
 * Converts between bytes and standard Base64 with '=' padding. encodeBase64 packs each three bytes
 * into four table characters. decodeBase64 gathers decodeBase64Stream's output in memory, and that
 * method reads groups of four characters, using base64Value to turn each back into six bits.
 */
package com.lanmelor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {

    public static final char[] base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static byte[] decodeBase64(String strBase64) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            decodeBase64Stream(strBase64, stream);
        } catch (IOException e) {
            throw new RuntimeException();
        }

        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException ignored) {
        }

        return result;
    }

    public static void decodeBase64Stream(String strBase64, OutputStream out) throws IOException {
        int len = strBase64.length();
        int i = 0;

        while (true) {
            // Skips spaces, line breaks and other control characters only between groups;
            // whitespace inside a four-character group is not skipped, so each group must be
            // unbroken and complete.
            while (i < len && strBase64.charAt(i) <= ' ') {
                i += 1;
            }

            if (i == len) {
                return;
            }

            int tri = (base64Value(strBase64.charAt(i)) << 18) + (base64Value(strBase64.charAt(i + 1)) << 12) + (base64Value(strBase64.charAt(i + 2)) << 6) + base64Value(strBase64.charAt(i + 3));
            out.write(tri >> 16 & 255);
            // A '=' (61) in third place ends decoding after one byte, and anything after that
            // padded group is ignored.
            if (strBase64.charAt(i + 2) == 61) {
                return;
            }

            out.write(tri >> 8 & 255);
            // A '=' in fourth place ends decoding after two bytes, e.g. "TWE=": 19<<18 + 22<<12 +
            // 4<<6 = 0x4D6100, which writes 0x4D and 0x61.
            if (strBase64.charAt(i + 3) == 61) {
                return;
            }

            out.write(tri & 255);
            i += 4;
        }
    }

    public static int base64Value(char ch) {
        if (ch >= 'A' && ch <= 'Z') {
            return ch - 65;
        } else if (ch >= 'a' && ch <= 'z') {
            // Lowercase follows uppercase, so 'a' (97) - 71 = 26; digits follow, so '0' (48) + 4 =
            // 52.
            return ch - 71;
        } else if (ch >= '0' && ch <= '9') {
            return ch + 4;
        } else if (ch == '+') {
            return 62;
        } else if (ch == '/') {
            return 63;
        } else if (ch == '=') {
            return 0;
        } else {
            throw new RuntimeException("unexpected code: " + ch);
        }
    }

    public static String encodeBase64(byte[] data) {
        int len = data.length;
        StringBuffer buf = new StringBuffer(3 * data.length / 2);
        int end = len - 3;

        char[] alphabet;
        int i;
        int n;
        for (i = 0; i <= end; i += 3) {
            n = (data[i] & 255) << 16 | (data[i + 1] & 255) << 8 | data[i + 2] & 255;
            alphabet = base64Alphabet;
            buf.append(alphabet[n >> 18 & 63]);
            buf.append(alphabet[n >> 12 & 63]);
            buf.append(alphabet[n >> 6 & 63]);
            buf.append(alphabet[n & 63]);
        }

        // Two leftover bytes give three characters plus '=', and one leftover byte gives two plus
        // "=="; e.g. 5 bytes make one full group, then i = 3 = len - 2, giving eight characters.
        if (i == len - 2) {
            n = (data[i] & 255) << 16 | (data[i + 1] & 255) << 8;
            alphabet = base64Alphabet;
            buf.append(alphabet[n >> 18 & 63]);
            buf.append(alphabet[n >> 12 & 63]);
            buf.append(alphabet[n >> 6 & 63]);
            buf.append("=");
        } else if (i == len - 1) {
            n = (data[i] & 255) << 16;
            alphabet = base64Alphabet;
            buf.append(alphabet[n >> 18 & 63]);
            buf.append(alphabet[n >> 12 & 63]);
            buf.append("==");
        }

        return buf.toString();
    }
}
