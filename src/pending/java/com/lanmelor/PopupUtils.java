/*
 * Static helpers that get a PopupProvider from getInstance for the given Context on every call and
 * forward to it, returning its primary, secondary, localized or title text or its enabled flag.
 * Nothing is cached here, and String arguments are passed through unchanged.
 */
package com.lanmelor;

import android.content.Context;

public class PopupUtils {
    public static String getPrimaryText(Context context) {
        PopupProvider popupProvider = PopupProvider.getInstance(context);
        return popupProvider.getPrimaryText();
    }

    public static String getLocalizedText(Context context, String str) {
        PopupProvider popupProvider = PopupProvider.getInstance(context);
        return popupProvider.getLocalizedText(str);
    }

    public static String getSecondaryText(Context context) {
        PopupProvider popupProvider = PopupProvider.getInstance(context);
        return popupProvider.getSecondaryText();
    }

    public static String getTitleText(Context context, String str) {
        PopupProvider popupProvider = PopupProvider.getInstance(context);
        return popupProvider.getTitleText(str);
    }

    public static boolean isEnabledFlag(Context context) {
        PopupProvider popupProvider = PopupProvider.getInstance(context);
        return popupProvider.isEnabledFlag();
    }
}
