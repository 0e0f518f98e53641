package com.lanmelor;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

/**
 * The novel SDK's utilities. Skin lookups, toasts, page opening, animations and ROM detection are
 * AdNavigator's (inherited); the rest are here.
 */
public abstract class NovelUtils extends AdNavigator {
    public static String romVersion;

    /** Plain resource color, not looked up through the skin. */
    public static int getColor(int resId) {
        return AppContext.getContext().getResources().getColor(resId);
    }

    public static String getDefaultRomName() {
        return detectRomName();
    }

    public static UbcAnalytics getEventManager() {
        return CursorUtils.getEventManager();
    }

    public static boolean isAdEnabled() {
        return isEnabled();
    }

    public static boolean isReadPrivilegeEnabled() {
        return isEnabled();
    }

    public static void showMidToast(String msg) {
        showToast(msg);
    }

    /** The TTS voice list for books that are not legal copies. */
    public static String loadDefault() {
        return getEncodeTtsConfig();
    }

    public static Drawable getNovelResDrawable(String name) {
        return getDrawableByName(name);
    }

    public static boolean isPortrait() {
        return AppContext.getContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether an activity of the app is in front. */
    public static boolean isAppVisible() {
        Activity activity = CursorUtils.getCurrentActivity();
        return activity != null && !activity.isFinishing();
    }
}
