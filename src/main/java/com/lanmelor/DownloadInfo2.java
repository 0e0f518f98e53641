package com.lanmelor;

import android.text.TextUtils;

import app.link.route.util.Navigator;
import novelad.download.core.api.model.data.state.DownloadStatus;

/**
 * The download state of an ad's app, shown by the button bound to it. A click opens the ad's
 * link (or its landing page), where the app is downloaded.
 */
public class DownloadInfo2 {
    /** Receives the state and progress (0-100) of the download. */
    public interface StateCallback {
        void onStateChanged(DownloadStatus state, int progress);
    }

    public final ReaderLinkInfo info;
    public DownloadStatus status = DownloadStatus.STATE_NONE;
    public int progress;
    public StateCallback callback;

    public DownloadInfo2(ReaderLinkInfo info) {
        this.info = info;
    }

    public void bindCallback(StateCallback callback) {
        this.callback = callback;
        refresh();
    }

    /** Called when the button is shown: it starts from the current state. */
    public void prepare() {
        refresh();
    }

    public void refresh() {
        if (callback != null) {
            callback.onStateChanged(status, progress);
        }
    }

    public void trackClick() {
        String link = !TextUtils.isEmpty(info.sourceUrl) ? info.sourceUrl : info.token;
        Navigator.openLink(AppContext.getContext(), link);
    }
}
