package com.lanmelor;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The page's swipe-back helper that also styles its status bar: the style where the platform can
 * draw a light status bar (API 23+), else the fallback style.
 */
public class StatusBarHelper extends CustomSwipeBackHelper {
    public StatusBarConfig style;
    public StatusBarConfig fallbackStyle;

    public StatusBarHelper(Activity activity) {
        super(activity);
    }

    public void applyStyle(StatusBarConfig style) {
        this.style = style;
        apply();
    }

    public void applyFallbackStyle(StatusBarConfig style) {
        this.fallbackStyle = style;
        apply();
    }

    @Override
    public void attach() {
        super.attach();
        apply();
    }

    public void apply() {
        StatusBarConfig config = Build.VERSION.SDK_INT >= 23 || fallbackStyle == null ? style : fallbackStyle;
        Window window = activity.getWindow();
        if (config == null || window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (config.translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (config.hideTitle) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setStatusBarColor(config.backgroundColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= 23) {
            flags = config.lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
