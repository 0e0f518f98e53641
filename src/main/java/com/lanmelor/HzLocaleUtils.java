package com.lanmelor;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** The device's current locale. */
public class HzLocaleUtils {

    public static Locale getLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
