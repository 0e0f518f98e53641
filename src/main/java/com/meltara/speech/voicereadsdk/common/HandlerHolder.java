package com.meltara.speech.voicereadsdk.common;

import android.os.Handler;
import android.os.Looper;

/** The SDK's handler on the main thread. */
public class HandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
