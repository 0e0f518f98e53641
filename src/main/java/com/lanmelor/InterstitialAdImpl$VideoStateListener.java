/*
 * Reports video start when the controller signals playing and pause otherwise. Start and pause
 * take their ad data from different getters on the impl.
 */
package com.lanmelor;

import com.alliance.ssp.ad.video.VideoController;

/**
 * 视频播放状态监听器。
 * <p>监听视频开始播放/暂停事件，并上报播放开始/暂停的互动数据。</p>
 */
public final class InterstitialAdImpl$VideoStateListener implements VideoController.k {

    public final InterstitialAdImpl impl;

    public InterstitialAdImpl$VideoStateListener(InterstitialAdImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void a(boolean playing) {
        if (playing) {
            impl.reportVideoStart("", "", InterstitialAdImpl.getCurrentAdData(impl));
        } else {
            impl.reportVideoPause("", "", InterstitialAdImpl.getAdDataForShow(impl));
        }
    }
}
