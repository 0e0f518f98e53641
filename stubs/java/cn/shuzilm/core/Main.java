// Stand-in for the Shuzilm device-ID SDK: not served; no device ID is issued, every query answers "".
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
