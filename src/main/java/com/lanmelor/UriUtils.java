package com.lanmelor;

import android.content.Context;

/** Screen figures the search pages lay out by. */
public class UriUtils {

    /** The status bar's height in px (the system dimension; 0 when the system has none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
