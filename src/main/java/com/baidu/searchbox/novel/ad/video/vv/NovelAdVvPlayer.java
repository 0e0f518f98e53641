/*
 * Extends the base video player so that pause, resume and play-state updates all go through
 * setPlaying, which stops playback only when asked to stop. updatePlayState also refreshes the UI
 * after that sequence. The download-view-manager hook stops playback only when a player view
 * exists and the reported position is positive. The position falls back to 0 whenever no integer
 * can be read.
 */
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.lanmelor.ActionListener;
import com.lanmelor.DetailClickTracker;
import com.lanmelor.EmptyMarker2;
import com.lanmelor.NovelAdModel;
import com.lanmelor.NovelLogger;
import com.lanmelor.VideoViewManager;

public class NovelAdVvPlayer extends NovelBaseVideoPlayer {
    public NovelAdVvPlayer(Context context) {
        super(null);
        // Construction of this player is not supported.
        throw null;
    }

    /**
     * Goes through setPlaying(false), so pausing ends in stopPlayback.
     */
    public void pausePlayback() {
        setPlaying(false);
    }

    @Override
    public void onResume() {
        // Passing true skips the stopPlayback branch, so this method itself starts nothing.
        setPlaying(true);
    }

    /**
     * Follows the same steps as setPlaying, and then also calls updateUi; with playAuto true only
     * the UI refresh changes anything visible here.
     */
    public void updatePlayState(boolean playAuto) {
        getPlayerView();

        if (!playAuto) {
            stopPlayback();
        }

        getCurrentPosition();
        getPlayerView();

        updateUi();
    }

    public void setActionListener(ActionListener listener) {
    }

    @Override
    public void setNovelAdDownloadViewManager(VideoViewManager manager) {
        // Both conditions must hold: with no player view, or a position of 0 or less, the manager
        // call does nothing.
        if (getPlayerView() != null && getCurrentPosition() > 0) {

            getPlayerView();
            stopPlayback();

            getCurrentPosition();

            getPlayerView();
        }
    }

    @Override
    public int getCurrentPosition() {
        if (getPlayerView() != null) {
            String playDuration = null;

            // A null or empty text skips parsing entirely, and the method returns the fallback 0.
            if (!TextUtils.isEmpty(playDuration)) {
                try {
                    return Integer.valueOf(playDuration);
                } catch (NumberFormatException e) {
                    // A value such as "12s" fails to parse; it is logged at debug level and the
                    // method falls through to 0 instead of throwing.
                    NovelLogger.logDebugDefault(e.getMessage());
                }
            }
        }

        return 0;
    }

    public void onPlayInfo(NovelAdModel model, DetailClickTracker tracker, EmptyMarker2 clickMarker) {
    }

    public void onRelease() {
    }

    /**
     * Final, so subclasses cannot change the shared pause and resume path; only false triggers
     * stopPlayback.
     */
    public final void setPlaying(boolean playing) {
        getPlayerView();
        if (!playing) {
            stopPlayback();
        }
        getCurrentPosition();
        getPlayerView();
    }
}
