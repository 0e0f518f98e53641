package com.lanmelor;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.google.android.exoplayer2.MediaItem;

/**
 * An in-reader video ad controller (one per ad page state; legal is false on transcoded pages).
 * bindAd plays the ad's video in the ad container of the root view; bindView moves the player into
 * a redrawn page. The reader's pause/stop/show events arrive as static flags, shared by all
 * controllers of one kind, and pause or resume the player.
 */
public class TaskOwner2 {
    public static volatile boolean paused;
    public static volatile boolean started;
    public static volatile boolean refreshNeeded;

    public final boolean legal;
    public AdInfo adInfo;
    public View rootView;
    public String placementId;
    public AdConfig2 config;
    public NovelBaseVideoPlayer player;
    /** Tracking urls of a chapter-tail ad (clicks, shows). */
    public java.util.List<String> clickUrls;
    public java.util.List<String> showUrls;

    public TaskOwner2(boolean legal) {
        this.legal = legal;
    }

    /** Reader paused (true) or resumed; resumed with started plays again. */
    public static void updateState(boolean paused, boolean resumed) {
        TaskOwner2.paused = paused && !resumed;
    }

    public static void setStarted(boolean started) {
        TaskOwner2.started = started;
        if (started) {
            paused = false;
        }
    }

    public static void setRefreshNeeded(boolean refreshNeeded) {
        TaskOwner2.refreshNeeded = refreshNeeded;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The video address of the ad: its url, else its ad url. */
    public static String videoUrl(AdInfo info) {
        if (info == null) {
            return null;
        }
        return !TextUtils.isEmpty(info.url) ? info.url : info.adUrl;
    }

    public void bindAd(AdInfo info, NovelAdRootView root, String placementId, AdConfig2 config) {
        this.adInfo = info;
        this.rootView = root;
        this.placementId = placementId;
        this.config = config;
        bindView(info, root);
    }

    /** A chapter-tail ad: its key and tracking urls come from the ad request. */
    public void bindAd(AdInfo info, NovelAdRootView root, String adKey, java.util.List<String> clickUrls,
                       java.util.List<String> showUrls) {
        this.clickUrls = clickUrls;
        this.showUrls = showUrls;
        bindAd(info, root, adKey, config);
    }

    /** Plays info's video in the ad container of view (a muted player, paused while the reader is). */
    public void bindView(AdInfo info, View view) {
        if (info != null) {
            adInfo = info;
        }
        ViewGroup container = NovelAdUtils2.findAdContainer(view);
        String url = videoUrl(adInfo);
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (player == null) {
            player = new NovelBaseVideoPlayer(container.getContext());
            player.getPlayer().setMediaItem(MediaItem.fromUri(Uri.parse(url)));
            player.prepare();
            player.setMuted(true);
        }
        NovelAdUtils2.removeFromParent(player.getPlayerView());
        player.attachTo(container);
        refreshNeeded = false;
        if (isPaused()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void onTaskRun(AdInfo info, View view) {
        bindView(info, view);
    }

    public void release() {
        if (player != null) {
            player.stopPlayback();
            player = null;
        }
    }
}
