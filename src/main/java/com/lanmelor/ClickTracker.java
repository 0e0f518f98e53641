package com.lanmelor;

/**
 * The MG ad SDK's last click as its views record it: how it was made (clickType "0" touch, "2" shake), the touch
 * points, the shake strength and the ad's price, as text.
 */
public class ClickTracker {
    public static String clickType = "";
    public static String downX = "";
    public static String downY = "";
    public static String upX = "";
    public static String upY = "";
    public static String clickDownY = "";
    public static String clickUpX = "";
    public static String clickUpY = "";
    public static String shakeX = "";
    public static String shakeY = "";
    public static String shakeZ = "";
    public static String price = "";
}
