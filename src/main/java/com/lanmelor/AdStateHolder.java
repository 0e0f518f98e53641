package com.lanmelor;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;

import novel.sdk.core.stat.event.constants.ElementId;

/**
 * The vertical video ad of a reader page (templates largeVideoVertical, largeVideoDownloadVertical).
 * The shared player of the current ad and its page stay static (vv*), as the reader's pause and
 * resume handling reads them.
 */
public class AdStateHolder extends TaskOwner2 {
    public static NovelBaseVideoPlayer videoPlayer;
    public static View vvView;
    public static ViewGroup vvContainer;
    public static String vvToken;
    public static View rootLayout;
    public static AdData2 adModel;
    public static volatile boolean stopped;
    public static volatile boolean active = true;
    public static volatile boolean busy;
    public static ElementId lastElement;
    public static int clicks;

    /** The show state handed to showAd (0 shown, 1 refresh). */
    public int state;

    public AdStateHolder(boolean legal) {
        super(legal);
    }

    public static void setStopped(boolean stopped) {
        AdStateHolder.stopped = stopped;
        if (stopped && videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public static void setActive(boolean active) {
        AdStateHolder.active = active;
        if (active) {
            stopped = false;
        }
    }

    public static void setBusy(boolean busy) {
        AdStateHolder.busy = busy;
    }

    /** The element of the ad last touched (the tail button, the detail button). */
    public static void setState(ElementId element) {
        lastElement = element;
    }

    /** A click on the ad's element; the click counts as the ad's last touch. */
    public static void recordClick(ElementId element) {
        lastElement = element;
        clicks++;
    }

    @Override
    public boolean isPaused() {
        return super.isPaused() || stopped || !active;
    }

    @Override
    public void bindView(AdInfo info, View view) {
        super.bindView(info, view);
        if (player != null) {
            videoPlayer = player;
            vvView = player.getPlayerView();
            vvContainer = NovelAdUtils2.findAdContainer(view);
            vvToken = placementId;
            rootLayout = view;
            adModel = PageState.getInstance().getAdByKey(PageState.getInstance().currentKey);
        }
    }

    public void showAd(AdInfo info, int state) {
        this.state = state;
        bindView(info, rootView);
    }
}
