package com.baidu.searchbox.noveladapter.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lanmelor.VideoKernel;
import com.lanmelor.VideoViewManager;

/**
 * The video player of the novel ads, played by ExoPlayer into a PlayerView that is moved into the
 * container that shows it. The player is created on first use.
 */
public class NovelBaseVideoPlayer {
    public final Context context;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public boolean prepared;
    public VideoViewManager viewManager;

    public NovelBaseVideoPlayer(Context context) {
        this.context = context;
    }

    public NovelBaseVideoPlayer(Activity activity, VideoKernel kernel, Object extra) {
        this(activity);
    }

    public SimpleExoPlayer getPlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        prepared = true;
                    }
                    updateUi();
                }
            });
        }
        return player;
    }

    public View getPlayerView() {
        if (playerView == null && context != null) {
            playerView = new PlayerView(context);
            playerView.setUseController(false);
            playerView.setPlayer(getPlayer());
        }
        return playerView;
    }

    /** Moves the video into the container (out of the one that showed it before). */
    public void attachTo(ViewGroup container) {
        View view = getPlayerView();
        if (container == null || view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMediaSource(MediaSource source) {
        prepared = false;
        getPlayer().setMediaSource(source);
    }

    public void prepare() {
        getPlayer().prepare();
    }

    public void start() {
        getPlayer().setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void onResume() {
        start();
    }

    public void replay() {
        getPlayer().seekTo(0L);
        start();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setMuted(boolean muted) {
        getPlayer().setVolume(muted ? 0f : 1f);
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    /** Milliseconds played. */
    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    /** Keeps the screen on while the video plays. */
    public void updateUi() {
        if (playerView != null) {
            playerView.setKeepScreenOn(isPlaying());
        }
    }

    public void setNovelAdDownloadViewManager(VideoViewManager manager) {
        this.viewManager = manager;
    }
}
