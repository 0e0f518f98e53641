// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.common;

/** Whether the SDK's alternate ("x") channel is switched on: never, here. */
public class e {
    public static boolean a() {
        return false;
    }
}
