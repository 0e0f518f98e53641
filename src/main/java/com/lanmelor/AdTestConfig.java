/*
 * Holds static test settings (a host, app identifiers and a color key) plus two getters that turn
 * stored encoded strings into text at runtime.
 */
package com.lanmelor;

import java.math.BigInteger;

public class AdTestConfig {

    private static final String ENCODED_FIRST = "3k0ws";
    private static final String ENCODED_SECOND = "34noerhnwp487i3qlq8nruooc0gddu8i";
    public static String testHost = "testad.example";
    public static String testAppSid = "YOUR_TEST_APP_SID";
    public static String testAppKey = "YOUR_TEST_APP_KEY";
    public static String bgColorKey = "mdtec_bg_color";

    /**
     * Parses the constant as a base-33 integer, takes its big-endian two's-complement bytes, and
     * decodes them with the platform default charset.
     */
    public static String getFirstConfigValue() {
        return new String(new BigInteger(ENCODED_FIRST, 33).toByteArray());
    }

    public static String getSecondConfigValue() {
        return new String(new BigInteger(ENCODED_SECOND, 33).toByteArray());
    }

}
