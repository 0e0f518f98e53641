/*
 * Null-tolerant helpers over org.json's JSONObject: each getter returns the caller's default when
 * the object is null, the key is empty by StringHelper.isEmpty, or the key is absent, and
 * otherwise uses the matching opt method, which also yields the default when the value cannot be
 * converted. putValue skips the same cases and prints a JSONException instead of throwing.
 */
package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils3 {

    public static String getStringOrDefault(JSONObject object, String key, String def) {
        if ((object != null) && !StringHelper.isEmpty(key)) {
            if (object.has(key)) {
                def = object.optString(key, def);
            }

        }
        return def;
    }

    public static long getLongOrDefault(JSONObject object, String key, long def) {
        if (object != null && !StringHelper.isEmpty(key)) {
            if (object.has(key)) {
                def = object.optLong(key, def);
            }
            return def;
        } else {
            return def;
        }
    }

    public static int getIntOrDefault(JSONObject object, String key, int def) {
        if ((object != null) && !StringHelper.isEmpty(key)) {
            if (object.has(key)) {
                def = object.optInt(key, def);
            }

        }
        return def;
    }

    public static void putValue(JSONObject object, String key, Object value) {
        if ((object != null) && !StringHelper.isEmpty(key)) {
            try {
                // JSONObject.put removes the key when value is null and rejects NaN or infinite
                // numbers with a JSONException.
                object.put(key, value);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }

        }
    }

    public static boolean getBooleanOrDefault(JSONObject object, String key, boolean def) {
        if ((object != null) && !StringHelper.isEmpty(key)) {
            if (object.has(key)) {
                def = object.optBoolean(key, def);
            }

        }
        return def;
    }

}
