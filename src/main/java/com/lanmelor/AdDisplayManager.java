package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The horizontal video ad of a reader page (templates largeVideo, largeVideoDownload). The shared
 * player of the current ad, its page and its buttons stay static (hv*), as the reader reads them.
 */
public class AdDisplayManager extends TaskOwner2 {
    public static NovelBaseVideoPlayer hvPlayer;
    public static Object hvDelegate;
    public static View hvView;
    public static ViewGroup hvContainer;
    public static String hvToken;
    public static AdInfo hvRequest;
    public static Integer hvState;
    public static NovelAdInnerDetailBtnView detailBtnView;
    public static NovelAdInnerDownloadBtnView downloadBtnView;
    public static BannerHandler bannerHandler;
    /** Set while the ad freezes the page (the reader asks "freezeState"). */
    public static final AtomicBoolean flagEnabled = new AtomicBoolean(false);
    public static volatile boolean hvPaused;
    public static volatile boolean shown;
    public static volatile boolean visible = true;
    public static volatile boolean hvRefreshNeeded;

    public AdDisplayManager(boolean legal) {
        super(legal);
    }

    public static void setPaused(boolean paused) {
        hvPaused = paused;
        if (paused && hvPlayer != null) {
            hvPlayer.pause();
        }
    }

    public static void setShown(boolean shown) {
        AdDisplayManager.shown = shown;
        if (shown) {
            hvPaused = false;
        }
    }

    public static void setVisible(boolean visible) {
        AdDisplayManager.visible = visible;
    }

    public static void setRefreshNeeded(boolean refreshNeeded) {
        hvRefreshNeeded = refreshNeeded;
    }

    /** Reader paused (true) or resumed. */
    public static void updateState(boolean paused, boolean resumed) {
        setPaused(paused && !resumed);
    }

    @Override
    public boolean isPaused() {
        return hvPaused || !visible;
    }

    @Override
    public void bindView(AdInfo info, View view) {
        super.bindView(info, view);
        hvRefreshNeeded = false;
        if (player != null) {
            hvPlayer = player;
            hvView = player.getPlayerView();
            hvContainer = NovelAdUtils2.findAdContainer(view);
            hvToken = placementId;
            hvRequest = adInfo;
        }
    }
}
