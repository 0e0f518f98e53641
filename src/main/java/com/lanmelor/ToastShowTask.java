/*
 * When run as a task, builds and shows a toast that uses a caller-supplied layout as its view,
 * placed centered or near the bottom according to the given position.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.Toast;

import core.core.ui.widget.toast.model.ToastPosition;

public class ToastShowTask implements Runnable {
    public final ToastPosition position;
    public final Resources resources;
    public final Context context;
    public final LinearLayout layout;

    public ToastShowTask(ToastPosition toastPosition, Resources resources, Context context, LinearLayout linearLayout) {
        this.position = toastPosition;
        this.resources = resources;
        this.context = context;
        this.layout = linearLayout;
    }

    @Override
    public void run() {
        Toast toast;
        int yOffset = 0;
        // 17 = center, 81 = bottom | center_horizontal
        int gravity = 17;
        // Only BOTTOM changes the placement, using gravity 81 and the dimension resource as a
        // pixel offset from the bottom, truncated so 24.6 becomes 24; any other value, including
        // null, stays centered with offset 0.
        if (ToastPosition.BOTTOM == this.position) {
            gravity = 81;
            yOffset = (int) this.resources.getDimension(com.example.novelaarmerge.R.dimen.clickable_toast_view_margin_bottom);
        }
        toast = new Toast(this.context);
        ToastUtils3.rememberToast(toast);
        toast.setView(this.layout);
        toast.setGravity(gravity, 0, yOffset);
        ToastStyleHelper.setAnimationStyle(toast, com.example.novelaarmerge.R.style.highlight_toast_animation);
        toast.show();
    }
}
