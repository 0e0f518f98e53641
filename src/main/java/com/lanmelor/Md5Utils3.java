/*
 * Computes the MD5 digest of a string and renders it as lowercase hex, two characters per byte, so
 * the result is 32 characters.
 */
package com.lanmelor;

import java.security.MessageDigest;

public class Md5Utils3 {
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
    /**
     * 转换字节数组为16进制字串
     * @param b 字节数组
     * @return 16进制字串
     */
    public static String toHexString(byte[] b) { // 一个字节的数，
        // 转成16进制字符串
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    /**
     * 将一个字节转化成16进制形式的字符串
     */
    public static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so -1 becomes 255, giving d1 15 and d2 15, which is "ff". A
        // negative value would instead index the array out of bounds.
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * MD5编码
     * @param origin 原始字符串
     * @return 经过MD5加密之后的结果
     */
    public static String md5Hex(String origin) {
        String resultString = null;
        try {
            // Null or empty input returns null without hashing, and so does any exception thrown
            // in the block.
            if (origin != null && !origin.isEmpty()) {
                resultString = origin;
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII text can hash
                // differently on different platforms.
                resultString = toHexString(md.digest(resultString.getBytes())).toLowerCase();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            resultString = null;
        }
        return resultString;
    }
}
