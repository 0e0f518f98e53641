package com.lanmelor;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

/**
 * The reader's floating guides (NovelFloatGuideActivity).
 */
public final class NovelGuideHelper {
    private NovelGuideHelper() {
    }

    /** Forgets the listener of a guide that waits to be shown (no cloud progress will come). */
    public static void clearPendingGuide() {
        NovelFloatGuideActivity.guideListener = null;
    }
}
