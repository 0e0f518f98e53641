package com.lanmelor;

import android.content.Context;
import android.view.View;

/**
 * Follows the lite reader for one in-page ad: its videos pause with the reader activity and play
 * again on resume, the ad view's visibility is tracked, and a theme change restyles the ad.
 */
public class AdStateWatcher implements AttachObserver {
    public final AdViewProcessor processor;

    public AdStateWatcher(AdViewProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onActivityCreate(Context context) {
    }

    @Override
    public void onActivityStart(Context context) {
    }

    @Override
    public void onActivityResume(Context context) {
        AdDisplayManager.setPaused(false);
        AdStateHolder.setActive(true);
    }

    @Override
    public void onActivityPause(Context context) {
        AdDisplayManager.setPaused(true);
        AdStateHolder.setStopped(true);
    }

    @Override
    public void onActivityStop(Context context) {
    }

    @Override
    public void onActivityDestroy(Context context) {
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
    }

    @Override
    public void onAdViewShowChange(String type, View view, boolean isShow) {
        if (view != null && view == processor.rootView) {
            AdDisplayManager.setVisible(isShow);
        }
    }

    @Override
    public void onThemeChange(int type) {
        processor.onNightModeChanged(type != 0);
    }
}
