package com.meltara.speech.voicereadsdk.util;

import android.util.Log;

/** Debug log of the voice SDK's downloads. */
public class DownloadLogger {
    public static void log(String message) {
        Log.d("VoiceDownload", message);
    }
}
