// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.common;

/** The SDK's version fields (SDK and AI SDK version), set by the app's SDK entry. */
public class d {
    public static String c = "";
    public static String d_3 = "";
}
