package com.baidu.searchbox.discovery.novel.view.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

/** The animation view the reader shows while a reward is being played ("GET_REWARD_PLAYINT_ANIM_VIEW"). */
public class BdReaderRewardLottieView extends LottieAnimationView {
    public BdReaderRewardLottieView(Context context) {
        super(context);
    }
}
