package lib.core.app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored config values (string per key) in the "app_config" preferences.
 */
public class ConfigStore {
    public final SharedPreferences prefs;

    public ConfigStore(Context context) {
        this.prefs = context == null ? null : context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static ConfigStore with(Context context) {
        return new ConfigStore(context);
    }

    /** The value stored for key; defaultValue when there is none. */
    public String get(String key, String defaultValue) {
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }
}
