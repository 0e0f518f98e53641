/*
 * Static entry points that forward to impl, which starts as an Api16Compat. That class sets the
 * background with View.setBackground and falls back to setBackgroundDrawable if the call throws.
 * It reads total memory from MemoryInfo.totalMem. BaseCompat instead reports 0 and always uses
 * setBackgroundDrawable.
 */
package com.lanmelor;

import androidx.annotation.RequiresApi;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBackgroundCompat {
    /**
     * Public and mutable, so assigning another BaseCompat changes what both static methods do.
     */
    public static BaseCompat impl = new Api16Compat();

    public static long getTotalMemory(ActivityManager.MemoryInfo info) {
        return impl.getTotalMemory(info);
    }

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        impl.setBackground(view, background);
    }

    @RequiresApi(16)
    public static class Api16Compat extends  BaseCompat {
        @Override
        public long getTotalMemory(ActivityManager.MemoryInfo info) {
            return info.totalMem;
        }

        @Override
        public void setBackground(View view, Drawable background) {
            try {
                view.setBackground(background);
            } catch (Throwable e) {
                //noinspection deprecation
                view.setBackgroundDrawable(background);
            }
        }
    }

    public static class BaseCompat {
        public long getTotalMemory(ActivityManager.MemoryInfo info) {
            return 0;
        }

        public void setBackground(View view, Drawable background) {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }
}
