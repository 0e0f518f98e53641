package com.lanmelor;

import android.content.Context;

/**
 * Reads the ids the HZ SDK saved for this device (serial token, device tag, channel id) from its
 * "hz_parameter" store; an id that was never saved reads as "".
 */
public class HzTokenReader {

    public static String readSerialToken(Context context) {
        return read("serial_token");
    }

    public static String readSdkDeviceTag(Context context) {
        return read("device_tag");
    }

    public static String readChannelId(Context context) {
        return read("channel_id");
    }

    private static String read(String key) {
        return MmkvStore.getInstance("hz_parameter").getString(key, "");
    }
}
