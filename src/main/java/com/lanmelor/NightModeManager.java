package com.lanmelor;

import app.reader.model.CommentItem;
import app.reader.model.CommentType;

public class NightModeManager {
    private static final NightModeManager INSTANCE = new NightModeManager();
    public static boolean enabled;
    public static int value;

    public static NightModeManager getInstance() {
        return INSTANCE;
    }

    public static boolean instance() {
        return false;
    }

    /**
     * Whether the chapter gets the chapter-end ad page in the shift page list (PageAdapter.insertAdPageAfter): as
     * ChapterTailAdTask decides the tail ad, ads are on (no ad-free time) and the chapter has more pages than
     * TailAdConfig.firstPage.
     */
    public static boolean isNight(int chapterIndex) {
        ShiftPageViewController shift = AdUtils.getShiftController();
        if (shift == null || shift.adapter == null || NovelUtility.isAdFreeMode()) {
            return false;
        }
        int pages = 0;
        for (CommentItem item : shift.adapter.pageItems) {
            if (item.chapterIndex == chapterIndex && item.type != CommentType.AD) {
                pages++;
            }
        }
        return pages > TailAdConfig.firstPage;
    }

    /** The app-wide night mode switch (ServiceHolder.notifyNightModeChanged sets it). */
    public boolean isNightMode() {
        return enabled;
    }

    /** Applies the current night mode to the reader pages again (after a menu or voice change redrew them). */
    public void refreshNightMode() {
        ServiceHolder.notifyNightModeChanged(enabled, true);
    }

    public void refresh() {
        refreshNightMode();
    }

    public void apply() {
        refreshNightMode();
    }
}
