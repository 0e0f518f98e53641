package com.lanmelor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-tolerant JSON helpers. A null object or empty key returns the default, or for putValue does
 * nothing.
 */
public final class JsonUtils3 {

    public static String getStringOrDefault(JSONObject jsonObjectOr, String s, String s1) {
        if ((jsonObjectOr != null) && !StringHelper.isEmpty(s)) {
            if (jsonObjectOr.has(s)) {
                // The has() check means an absent key keeps the caller's default. optString also
                // falls back to it when a value cannot be coerced.
                s1 = jsonObjectOr.optString(s, s1);
            }

        }
        return s1;
    }

    public static long getLongOrDefault(JSONObject object, String s, long def) {
        if (object != null && !StringHelper.isEmpty(s)) {
            if (object.has(s)) {
                def = object.optLong(s, def);
            }
            return def;
        } else {
            return def;
        }
    }

    public static int getIntOrDefault(JSONObject object, String s, int def) {
        if ((object != null) && !StringHelper.isEmpty(s)) {
            if (object.has(s)) {
                def = object.optInt(s, def);
            }

        }
        return def;
    }

    /**
     * A JSONException from put, such as one for a non-finite number, is printed and swallowed.
     */
    public static void putValue(JSONObject object, String s, Object value) {
        if ((object != null) && !StringHelper.isEmpty(s)) {
            try {
                object.put(s, value);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }

        }
    }

    public static boolean getBooleanOrDefault(JSONObject object, String s, boolean def) {
        if ((object != null) && !StringHelper.isEmpty(s)) {
            if (object.has(s)) {
                def = object.optBoolean(s, def);
            }

        }
        return def;
    }

}
