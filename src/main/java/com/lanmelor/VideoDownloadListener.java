/*
 * Receives download events for a video that VideoSaveRequest started. On completion it copies the
 * downloaded file into the album through VideoUtils, using the bridge's current weakActivity. It
 * then shows a toast, or calls the page when a callback name was given. Errors follow the same
 * split with a failure result. Progress, pause, pending and warning events are ignored, so the
 * page sees no progress for videos.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import android.text.TextUtils;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.VideoUtils;

public class VideoDownloadListener extends FileDownloadListener {
    public final VideoSaveRequest request;

    public VideoDownloadListener(final VideoSaveRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void completed(BaseDownloadTask downloadHeaders) {
        boolean isSave = VideoUtils.saveVideoToAlbum(request.bridge.weakActivity.get(), downloadHeaders.getPath());
        if (TextUtils.isEmpty(request.onDownloadListener)) {
            if (isSave) {
                ToastUtils.toast("视频保存成功!");
            } else {
                ToastUtils.toast("视频保存失败，请重试!");
            }
        } else {
            // The original url, not the local path, is reported as filePath.
            JsBridge2.notifyDownloadResult(request.bridge, isSave, request.url, request.onDownloadListener);
        }
    }

    @Override
    public void error(BaseDownloadTask downloadHeaders, Throwable throwable) {
        if (TextUtils.isEmpty(request.onDownloadListener)) {
            ToastUtils.toast("视频保存失败，请重试!");
        } else {
            JsBridge2.notifyDownloadResult(request.bridge, false, request.url, request.onDownloadListener);
        }
    }

    @Override
    public void paused(BaseDownloadTask downloadHeaders, int soFarBytes, int totalBytes) {

    }

    @Override
    public void pending(BaseDownloadTask downloadHeaders, int soFarBytes, int totalBytes) {

    }

    @Override
    public void progress(BaseDownloadTask downloadHeaders, int soFarBytes, int totalBytes) {

    }

    @Override
    public void warn(BaseDownloadTask downloadHeaders) {

    }
}
