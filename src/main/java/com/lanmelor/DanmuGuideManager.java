package com.lanmelor;

import android.view.View;

/** The bullet-comment guide shown over the reader page; pay pages, auto flip and page drags hide it. */
public class DanmuGuideManager {
    private static final DanmuGuideManager INSTANCE = new DanmuGuideManager();
    public View guideView;

    public static DanmuGuideManager getInstance() {
        return INSTANCE;
    }

    /** Shows or hides the guide. */
    public void onNightModeChanged(boolean visible) {
        if (guideView != null) {
            guideView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void dismissGuides() {
        onNightModeChanged(false);
    }
}
