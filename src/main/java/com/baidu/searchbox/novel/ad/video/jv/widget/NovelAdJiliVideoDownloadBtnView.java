package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.link.route.util.Navigator;
import novelad.download.core.api.model.data.state.DownloadStatus;

/**
 * The reward-video card's button for an app: opens the app when it is installed, otherwise its
 * download address.
 */
public class NovelAdJiliVideoDownloadBtnView extends TextView implements View.OnClickListener {
    public interface Listener {
        void onDownloadClick(DownloadStatus state);
    }

    public interface StateChangeListener {
        void onStateChanged(DownloadStatus state, int progress);
    }

    public String downloadUrl;
    public String packageName;
    public DownloadStatus state = DownloadStatus.STATE_NONE;
    public Listener listener;
    public StateChangeListener stateChangeListener;

    public NovelAdJiliVideoDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setDownloadInfo(String downloadUrl, String packageName) {
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        setState(isInstalled() ? DownloadStatus.STATE_INSTALLED : DownloadStatus.STATE_NONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setState(DownloadStatus state) {
        this.state = state;
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(state, 0);
        }
    }

    public boolean isInstalled() {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (isInstalled()) {
            Intent launch = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                getContext().startActivity(launch);
                setState(DownloadStatus.STATE_OPENED);
            }
        } else {
            Navigator.openLink(getContext(), downloadUrl);
        }
        if (listener != null) {
            listener.onDownloadClick(state);
        }
    }
}
