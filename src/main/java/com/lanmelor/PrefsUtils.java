package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens a preferences file of the given context. */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
