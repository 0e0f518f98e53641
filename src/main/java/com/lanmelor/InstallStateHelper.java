/*
 * Answers whether a package install was recorded as started. It checks an in-memory flag first and
 * then a stored boolean in a private preferences file.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads whether a package installation was started.
 */
public class InstallStateHelper {

    public static LazyProvider<SharedPreferences> prefsProvider = new LazyProvider<SharedPreferences>() {
        @Override
        public SharedPreferences create(Object[] params) {
            Context context = (Context) params[0];
            return PrefsUtils.getSharedPreferences(context, "ug_install_settings_pref", Context.MODE_PRIVATE);
        }
    };

    private static final String KEY_INSTALL_STARTED = "_install_started_v2";
    public static boolean installStarted;

    public static boolean isInstallStarted(final Context context) {
        if (context == null) {
            return false;
        }
        // A true flag skips the preference read; a false flag defers to the stored value, which
        // defaults to false.
        if (installStarted) {
            return true;
        }
        return prefsProvider.get(context)
                .getBoolean(KEY_INSTALL_STARTED, false);
    }

}
