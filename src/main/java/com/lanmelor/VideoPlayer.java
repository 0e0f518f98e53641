package com.lanmelor;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import sdk.novel.business.ad.data.bean.AdInfo;

/**
 * The reward-video player: plays the ad's video and shows its progress in the view's bar; at the
 * end of the ad its view closes as watched (NovelAdJiliVideoView.handleClose(true) pays the reward).
 * A video ends when the player reaches STATE_ENDED; an ad without a video url (no AdInfo.videoInfo,
 * as the stand-in ads here) counts down NO_VIDEO_MS on the main thread's clock, with no picture.
 */
public class VideoPlayer extends NovelBaseVideoPlayer {
    public static final long PROGRESS_INTERVAL_MS = 500L;
    public static final long NO_VIDEO_MS = 15000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressBar progressBar;
    public AdInfo ad;
    public NovelAdJiliVideoView viewCallback;
    public BinderContract playerCallback;
    public String callbackName;
    public String ubcValue;

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null && player != null && player.getDuration() > 0) {
                progressBar.setMax(1000);
                progressBar.setProgress((int) (player.getCurrentPosition() * 1000 / player.getDuration()));
            }
            if (isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public final Runnable playEnd = new Runnable() {
        @Override
        public void run() {
            if (viewCallback != null) {
                viewCallback.handleClose(true);
            }
        }
    };

    public VideoPlayer(Activity activity) {
        super(activity);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /** Runs on each change of the player's state; at the video's end the view closes as watched. */
    @Override
    public void updateUi() {
        super.updateUi();
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
            handler.post(playEnd);
        }
    }

    /** Plays on with sound, as after the exit question was declined. */
    public void resume() {
        setMuted(false);
        start();
    }

    public void setPlayWhenReady(boolean play) {
        getPlayer().setPlayWhenReady(play);
    }

    public void bindAd(AdInfo ad) {
        this.ad = ad;
        if (ad.videoInfo == null || TextUtils.isEmpty(ad.videoInfo.videoUrl)) {
            handler.postDelayed(playEnd, NO_VIDEO_MS);
        }
    }

    public void setViewCallback(NovelAdJiliVideoView view) {
        this.viewCallback = view;
    }

    public void setPlayerCallback(BinderContract callback) {
        this.playerCallback = callback;
    }

    public void attachView(FrameLayout container) {
        attachTo(container);
    }

    /** 1 fills the view (vertical videos); otherwise the whole video is fitted in. */
    public void setScaleMode(int mode) {
        getPlayerView();
        if (playerView != null) {
            playerView.setResizeMode(mode == 1 ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    : AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }

    /** Seconds played. */
    public int getPosition() {
        return getCurrentPosition() / 1000;
    }

    public String getVideoId() {
        return ad != null && ad.videoInfo != null ? ad.videoInfo.videoId : null;
    }

    public void clearSurface() {
        handler.removeCallbacks(progressUpdater);
        handler.removeCallbacks(playEnd);
        if (player != null) {
            player.clearVideoSurface();
        }
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public void setUbcValue(String ubcValue) {
        this.ubcValue = ubcValue;
    }
}
