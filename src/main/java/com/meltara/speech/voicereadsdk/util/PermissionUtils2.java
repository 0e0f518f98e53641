package com.meltara.speech.voicereadsdk.util;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.hz.lib.xutil.XUtil;

/** Runtime permission checks of the voice SDK, against the app's context. */
public class PermissionUtils2 {

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(XUtil.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
