/*
 * Stores and reads single values in the private "share_data" preferences file, choosing the typed
 * accessor from the runtime class of the value.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsUtil {

    /**
     * A null value, or one of any other type, puts nothing, though commit still runs. commit
     * writes synchronously before returning.
     */
    public static void putPreference(Context context, String name, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "share_data", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(name, value.toString());
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        }
        editor.commit();
    }

    /**
     * The default's class picks the accessor, so it must match the type stored under the key. A
     * null or unsupported default returns null.
     */
    public static Object getPreference(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, defaultObject.toString());
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return null;
    }
}
