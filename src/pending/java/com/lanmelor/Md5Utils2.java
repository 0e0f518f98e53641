/*
 * Computes an MD5 digest of a byte array and renders it as a lowercase hex string, two characters
 * per byte. md5Hex returns null for null or empty input and for any exception during hashing;
 * toHexString logs and returns null when given null.
 */
package com.lanmelor;

import java.security.MessageDigest;
import java.util.Collections;

public class Md5Utils2 {

    /**
     * Index i holds the character for nibble value i, so a nibble from 0 to 15 maps straight to
     * its hex digit.
     */
    public static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex(byte[] data) {
        try {
            if (data == null || data.length == 0) {
                return null;
            }
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            return toHexString(messageDigest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            Logger2.getInstance().log(Collections.singletonList("DigestUtils"), "bytes is null");
            return null;
        }
        int position = 0;
        int count = bytes.length;
        if (count <= bytes.length) {
            char[] result = new char[count * 2];
            int resultIndex = 0;
            while (position < count) {
                int index = resultIndex + 1;
                char[] hexTable = hexDigits;
                // Example: for byte 0xA3, (0xA3 & 0xFF) >> 4 = 10 gives 'a' and 0xA3 & 0xF = 3
                // gives '3'; masking with 0xFF keeps a negative byte's sign bits out of the shift.
                result[resultIndex] = hexTable[(bytes[position] & 0xFF) >> 4];
                resultIndex += 2;
                result[index] = hexTable[bytes[position] & 0xF];
                position++;
            }
            // resultIndex ends at 2 * count, so the whole array becomes the string, and an empty
            // array gives an empty string.
            return new String(result, 0, resultIndex);
        }
        throw new IndexOutOfBoundsException();
    }
}
