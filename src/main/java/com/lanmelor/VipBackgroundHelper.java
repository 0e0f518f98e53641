package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Sets a view's background from a drawable named at run time; unknown names leave it unchanged.
 */
public class VipBackgroundHelper {
    public void applyBackground(Context context, Resources resources, View view, String drawableName) {
        if (view == null || drawableName == null) {
            return;
        }
        int id = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
        if (id != 0) {
            view.setBackgroundResource(id);
        }
    }

    public void apply(Context context, Resources resources, View view, String drawableName) {
        applyBackground(context, resources, view, drawableName);
    }
}
