/*
 * Reports whether an install has started. It checks an in-memory flag first, then a boolean stored
 * in the private ug_install_settings_pref preferences file.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallSettings {
    public static boolean installStarted = false;

    public static LazyProvider<SharedPreferences> prefsProvider = new LazyProvider<SharedPreferences>() {
        @Override
        public SharedPreferences create(Object... objects) {
            return ((Context)objects[0]).getSharedPreferences("ug_install_settings_pref", Context.MODE_PRIVATE);
        }
    };

    public static boolean isInstallStarted(Context context) {
        if (context == null) {
            return false;
        }

        if (installStarted) {
            return true;
        }

        // prefsProvider's create casts its first argument to Context, so the context must be
        // passed first.
        SharedPreferences prefs = prefsProvider.get(context);
        return prefs.getBoolean("_install_started_v2", false);
    }
}
