package com.lanmelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

/** The voice player slid down after a drag: the screen closes. */
public class SlideAnimatorListener extends AnimatorListenerAdapter {
    public final NovelVoicePlayerActivity activity;

    public SlideAnimatorListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.close();
    }
}
