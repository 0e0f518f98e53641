package com.lanmelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class RuntimeFlags {
    /** While set, the widget's draw thread queues page jobs only. */
    public static boolean allowOverlap;
    public static int autoScrollSpeed;
    public static boolean debuggable;
    public static boolean drawingEnabled;
    public static boolean enablePayPrefetch;
    public static RuntimeFlags instance;
    public static boolean isLoadingChapter;
    public static boolean isPreviewEnabled;
    public static boolean isShowingDialog;
    public static boolean isTurningPage;
    /** The automatic page turn runs (AutoScroller): a tap on the page shows its menu (MenuController.selectMenu). */
    public static boolean mainMenuBlocked;
    public static boolean overlayShowing;
    public static boolean paused;
    public static boolean postSelection;
    public static Object screenHeight;
    public static Object screenWidth;
    /** The automatic page turn waits while its menu shows (AutoScrollMenuView). */
    public static boolean speechBlocked;

    /** Draws the top page of the scroll list and, right under it, the next page. */
    public void drawPages(Bitmap current, Bitmap next, Canvas canvas) {
        canvas.drawBitmap(current, 0f, 0f, null);
        canvas.drawBitmap(next, 0f, current.getHeight(), null);
    }

    public static void clearFlags() {
    }

    public static void clearSpeechFlag() {
        speechBlocked = false;
    }

    /** A reader setting kept in the reader's preferences (NOVEL_SP_READER). */
    public static int getIntPref(String key, int def) {
        return PreferenceHelper.getInstance("NOVEL_SP_READER").getInt(key, def);
    }

    /** Starts (true) or ends the automatic page turn of the open page reader (the settings menu's auto flip). */
    public static void onDragPosition(boolean start) {
        ZLAndroidWidget widget = AdUtils.getReaderWidget();
        mainMenuBlocked = start && widget != null;
        if (widget == null) {
            return;
        }
        if (widget.autoScroller == null) {
            widget.autoScroller = new AutoScroller(widget);
        }
        if (start) {
            widget.autoScroller.start();
        } else {
            widget.autoScroller.stop();
        }
    }

    public static void recordPosition(int flingOffset, int progress, int x, int y) {
    }

    /** Ends the automatic page turn (its menu's exit item). */
    public static void resetAutoScrollState() {
        onDragPosition(false);
    }

    public static void setAutoScrollSpeed(int autoScrollSpeed) {
        RuntimeFlags.autoScrollSpeed = autoScrollSpeed;
        PreferenceHelper.getInstance("NOVEL_SP_READER").putInt("auto_scroll_speed", autoScrollSpeed);
    }

    public static void smoothScrollBy(int offset, int y) {
    }
}
