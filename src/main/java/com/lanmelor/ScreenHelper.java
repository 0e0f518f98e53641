package com.lanmelor;

import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

public class ScreenHelper {
    public static boolean active;
    public static boolean cacheExecutor;
    public static boolean enabled;
    public static boolean pageTurning;
    public static boolean reachedEnd;
    public static boolean touchBlocked;

    public static void onListReachedEnd(ShiftPageListView listView) {
    }

    public static void setPageTurning(boolean pageTurning) {
        ScreenHelper.pageTurning = pageTurning;
    }
}
