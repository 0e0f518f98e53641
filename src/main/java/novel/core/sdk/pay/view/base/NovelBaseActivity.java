package novel.core.sdk.pay.view.base;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanmelor.NovelRuntime;

import app.actionbar.TranslucentBar;

/**
 * Base of the novel pages: a translucent swipe-back page that only opens once the novel runtime
 * has been initialised, and that can draw its content under a transparent status bar.
 */
public class NovelBaseActivity extends TranslucentBar {

    /**
     * True once the novel runtime holds an application context. Pages finish in onCreate when it
     * is false.
     */
    public boolean isActivityAttached() {
        return NovelRuntime.getAppContext() != null;
    }

    /**
     * With immersion on, the content is laid out under a transparent status bar.
     */
    public void setupWindowStyle(boolean immersion) {
        if (!immersion) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** A night-mode change restyles the page through onThemeChanged. */
    @Override
    public void onNightModeChanged(boolean nightMode) {
        onThemeChanged(nightMode);
    }

    /** The page's theme hook; pages override it to restyle their views. */
    public void onThemeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
    }
}
