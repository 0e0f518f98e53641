package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanmelor.DownloadInfo2;

import novelad.download.core.api.model.data.state.DownloadStatus;

/**
 * A banner's download button: shows the download state of the bound ad and opens its download
 * on click.
 */
public class NovelDownloadBtnDefaultView extends TextView implements DownloadInfo2.StateCallback {
    /** The banner that shows the button; the button only keeps it. */
    public interface Listener {
    }

    public DownloadInfo2 downloadInfo;
    public boolean showProgress;
    public Listener listener;

    public NovelDownloadBtnDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In download mode the button follows the info's state and a click starts the download;
     * otherwise it is a plain button whose click the caller sets.
     */
    public void setDownloadMode(boolean download, boolean showProgress, final DownloadInfo2 info) {
        this.showProgress = showProgress;
        this.downloadInfo = download ? info : null;
        if (downloadInfo != null) {
            downloadInfo.bindCallback(this);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.trackClick();
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(DownloadStatus state, int progress) {
        switch (state == null ? DownloadStatus.STATE_NONE : state) {
            case STATE_DOWNLOADING:
            case STATE_WAITING:
                setText(showProgress ? progress + "%" : "正在下载");
                break;
            case STATE_PAUSE:
                setText("继续下载");
                break;
            case STATE_FAILED:
                setText("重新下载");
                break;
            case STATE_DOWNLOADED:
                setText("立即安装");
                break;
            case STATE_INSTALLED:
            case STATE_OPENED:
                setText("立即打开");
                break;
            default:
                setText("立即下载");
                break;
        }
    }
}
