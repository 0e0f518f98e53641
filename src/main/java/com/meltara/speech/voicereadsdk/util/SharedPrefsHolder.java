package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;

/** The voice SDK's own preferences file. */
public class SharedPrefsHolder {

    public static SharedPreferences getInstance() {
        return XUtil.getContext().getSharedPreferences("voice_read_sdk", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return getInstance().getString("token", "");
    }
}
