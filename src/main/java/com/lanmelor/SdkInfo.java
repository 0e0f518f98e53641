package com.lanmelor;

/**
 * Version of the novel SDK reported with the reader stats.
 */
public final class SdkInfo {
    public static String sdkVersion = "1.0";
}
