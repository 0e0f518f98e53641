package com.meltara.speech.voicereadsdk.util;

import com.google.gson.Gson;

/** The voice SDK's shared objects. */
public class AppConfig2 {
    public static final Gson gson = new Gson();
}
