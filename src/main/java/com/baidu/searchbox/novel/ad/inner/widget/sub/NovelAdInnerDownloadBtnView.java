package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.lanmelor.DownloadHelper;
import com.lanmelor.DownloadInfo2;

import novelad.download.core.api.model.data.state.DownloadStatus;

/**
 * The download button of an inner (in-chapter) ad: shows the state of the advertised app's
 * download (DownloadInfo2), opens its link when clicked, and pulses while it waits on screen.
 */
public class NovelAdInnerDownloadBtnView extends TextView implements DownloadInfo2.StateCallback, View.OnClickListener {

    /** Told of clicks on the button. */
    public interface a {
        default void onDownloadClick(NovelAdInnerDownloadBtnView view) {
        }
    }

    /** Told what the template shows beside the button: onNotDownloaded() while nothing is downloaded, onDownloadStarted() after. */
    public interface b {
        void onNotDownloaded();

        void onDownloadStarted();
    }

    public DownloadInfo2 downloadInfo;
    public DownloadHelper helper;
    public a callback;
    public b listener;

    public NovelAdInnerDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setDownloadMode(DownloadInfo2 info) {
        this.downloadInfo = info;
        info.bindCallback(this);
    }

    public void setCallback(a callback) {
        this.callback = callback;
    }

    public void setListener(b listener) {
        this.listener = listener;
        if (downloadInfo != null) {
            downloadInfo.refresh();
        }
    }

    public void setNovelAdInnerDownloadHelper(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStateChanged(DownloadStatus state, int progress) {
        setText(state == DownloadStatus.STATE_DOWNLOADING ? progress + "%" : state.name());
        if (listener != null) {
            if (state == DownloadStatus.STATE_NONE) {
                listener.onNotDownloaded();
            } else {
                listener.onDownloadStarted();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (downloadInfo != null) {
            downloadInfo.trackClick();
        }
        if (callback != null) {
            callback.onDownloadClick(this);
        }
    }

    /** Shows the download's current state again (e.g. after a theme change). */
    public void updateUi() {
        if (downloadInfo != null) {
            downloadInfo.refresh();
        }
    }

    public void startAnimation() {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600L);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
