package com.lanmelor;

import android.view.View;
import android.view.animation.Animation;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;

/** The single view of the voice pay panel has slid out: it is hidden. */
public class SingleExitAnimationListener implements Animation.AnimationListener {
    public final PayContainerView container;

    public SingleExitAnimationListener(PayContainerView container) {
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.singlePayView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
