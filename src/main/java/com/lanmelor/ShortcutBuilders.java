package com.lanmelor;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Starts the launcher shortcut with the given id (DynamicShortCutsHelper fills in the rest). */
@RequiresApi(api = Build.VERSION_CODES.N_MR1)
public class ShortcutBuilders {
    public static ShortcutInfo.Builder create(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
