package com.lanmelor;

import android.view.ViewTreeObserver;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

/** Once the back bar of the voice player is laid out, the drag-to-close panel stops below it. */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelVoicePlayerActivity activity;

    public LayoutListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        NovelVoicePlayerActivity.getBackLayout(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.dragLayout != null) {
            activity.dragLayout.setTopMinValue(NovelVoicePlayerActivity.getBackLayout(activity).getBottom());
        }
    }
}
