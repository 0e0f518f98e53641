package com.meltara.speech.voicereadsdk.util;

import android.widget.Toast;

import com.hz.lib.xutil.XUtil;

/** Toasts of the voice SDK. */
public class ToastHelper {
    public static void show(String text, boolean longDuration) {
        Toast.makeText(XUtil.getContext(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
