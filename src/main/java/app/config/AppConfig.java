/*
 * Keeps a process-wide string map and a "1"/"0" flag taken from CursorUtils. putValue creates the
 * map only when it first accepts a pair.
 */
package app.config;

import android.text.TextUtils;

import com.lanmelor.CursorUtils;

import java.util.HashMap;

public enum AppConfig {
    instance;

    public static HashMap<String, String> cache;

    /**
     * Returns the string "1" or "0" from the novel switch (CursorUtils.isEnabled()).
     */
    public static String getFlag() {
        return CursorUtils.isEnabled() ? "1" : "0";
    }

    public static void putValue(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // The map stays null until a pair with a non-empty key and value arrives, so code that
            // reads cache must handle null.
            if (cache == null) {
                cache = new HashMap<>();
            }
            cache.put(key, value);
        }
    }
}
