package com.lanmelor;

import android.view.View;
import android.view.animation.Animation;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/** The multi view of the voice pay panel has slid out: it is hidden. */
public class MultiExitAnimationListener implements Animation.AnimationListener {
    public final PayContainerView container;

    public MultiExitAnimationListener(PayContainerView container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.multiPayView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
