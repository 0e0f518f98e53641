package com.lanmelor;

import android.content.Context;

/**
 * Reads the app's default preferences (the file SPUtils writes).
 */
public class PrefStore {

    /** The stored text, or "" when none is stored. */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString(key, "");
    }
}
