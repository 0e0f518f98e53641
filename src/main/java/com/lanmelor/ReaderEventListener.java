package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The voice manager's view of the lite reader: the reader activity is bound to the voice player
 * while in front, let go when it pauses and detached when it is destroyed.
 */
public class ReaderEventListener implements AttachObserver {
    @Override
    public void onActivityCreate(Context context) {
    }

    @Override
    public void onActivityStart(Context context) {
    }

    @Override
    public void onActivityResume(Context context) {
        if (context instanceof Activity) {
            ReaderVoiceManager.getInstance().bindActivity((Activity) context);
        }
    }

    @Override
    public void onActivityPause(Context context) {
        if (context instanceof Activity) {
            ReaderVoiceManager.getInstance().pauseActivity((Activity) context);
        }
    }

    @Override
    public void onActivityStop(Context context) {
    }

    @Override
    public void onActivityDestroy(Context context) {
        ReaderVoiceManager.getInstance().detachActivity();
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
    }

    @Override
    public void onAdViewShowChange(String type, View view, boolean isShow) {
    }

    @Override
    public void onThemeChange(int type) {
    }
}
