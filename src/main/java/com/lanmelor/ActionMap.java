package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import java.util.HashMap;


import core.core.sdk.api.model.PageTurnMode;
import reader.core.view.platform.android.library.AndroidLibraryHost;

/**
 * The reader application: the actions by name, and what the reader views and menus ask the
 * running reader for.
 */
public abstract class ActionMap {
    public final HashMap<String, ActionHandler> actions = new HashMap<>();
    /** The view on screen. */
    public PageView pageView;
    public MenuController menuController;

    private final android.os.Handler timerHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Runs a task after delay and then every period milliseconds while the reader runs. */
    public final void scheduleTimer(final Runnable task, long delay, final long period) {
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                timerHandler.postDelayed(this, period);
            }
        }, delay);
    }

    /** The widget that shows the views: the one of the reader activity in front. */
    public BitmapSource getViewWidget() {
        ZLibrary library = ZLibrary.Instance();
        return library instanceof AndroidLibraryHost ? ((AndroidLibraryHost) library).getWidget() : null;
    }

    public abstract String getCurrentChapterKey();

    public abstract void downloadChapter(int chapterIndex);

    public abstract boolean isDefaultDarkTheme();

    public abstract void applyCachedProfile();

    public abstract void applyNightModeStyle();

    public abstract void handleWebCommand(String url, String json);

    public abstract void onAnimationChanged(int position);

    public abstract void onPayResult(int status, int chapterIndex);

    public abstract void onPageChanged(int pageIndex, boolean fromUser, String source);

    public abstract void onPageTurnModeChanged(PageTurnMode mode);

    public abstract void onOrientationChanged(boolean portrait);

    public abstract boolean useSystemBrightness();

    public abstract boolean isFullScreen();

    public abstract boolean isAllScreenLayout();

    public abstract boolean isAppDebuggable();

    public abstract boolean isPageLoaded();

    public abstract PageTurnMode getPageTurnMode();

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void onViewAttached(View anchor, String style);

    public abstract void showPopupView(View anchor, String style);

    public abstract String getConfigValue(String key);

    public abstract String getPageText();

    public abstract boolean isVoiceActive();

    public abstract boolean isPayPreviewShowing();

    public abstract void notifyVoiceStateChanged();

    public abstract int getPageColor();

    public abstract void turnPageForward();

    public abstract int getCurrentPageNumber();

    public abstract BookModel getCurrentBookModel();
}
