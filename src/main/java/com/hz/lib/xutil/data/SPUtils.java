package com.hz.lib.xutil.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.lib.xutil.XUtil;

import java.util.Set;

/**
 * SharedPreferences helpers: the app's default preferences, or a named file where a name is given.
 */
public final class SPUtils {

    private SPUtils() {
    }

    public static SharedPreferences getDefault() {
        Context context = XUtil.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSp(String spName) {
        return XUtil.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /** Stores the value under its own type (String, Integer, Long, Float, Boolean, Set). */
    public static boolean put(String key, Object value) {
        return put(getDefault(), key, value);
    }

    /** Reads the value stored with the type of defaultObject. */
    public static Object get(String key, Object defaultObject) {
        return get(getDefault(), key, defaultObject);
    }

    @SuppressWarnings("unchecked")
    static boolean put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
        return true;
    }

    @SuppressWarnings("unchecked")
    static Object get(SharedPreferences sp, String key, Object defaultObject) {
        try {
            if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Set) {
                return sp.getStringSet(key, (Set<String>) defaultObject);
            }
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    public static boolean putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return (Boolean) get(key, defValue);
    }

    public static boolean putInt(String key, int value) {
        return put(key, value);
    }

    public static boolean putInt(String spName, String key, int value) {
        return put(getSp(spName), key, value);
    }

    public static int getInt(String key, int defValue) {
        return (Integer) get(key, defValue);
    }

    public static int getInt(String spName, String key, int defValue) {
        return (Integer) get(getSp(spName), key, defValue);
    }

    public static boolean putLong(String key, long value) {
        return put(key, value);
    }

    public static long getLong(String key, long defValue) {
        return (Long) get(key, defValue);
    }

    public static boolean putString(String key, String value) {
        return put(getDefault(), key, (Object) value);
    }

    public static boolean putString(String spName, String key, String value) {
        return put(getSp(spName), key, (Object) value);
    }

    public static String getString(String key, String defValue) {
        return (String) get(getDefault(), key, defValue);
    }

    public static String getString(String spName, String key, String defValue) {
        return (String) get(getSp(spName), key, defValue);
    }
}
