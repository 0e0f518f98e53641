/*
 * Serves as the permission callback for JsBridge2.saveVideoFile. When the storage request returns,
 * it downloads the video into the video folder under the download root, whatever isAllGranted
 * says. A VideoDownloadListener built from this request then saves the file and reports the
 * result.
 */
package com.lanmelor;

import android.net.Uri;
import android.text.TextUtils;

import com.hz.lib.xutil.tip.ToastUtils;

import java.io.File;
import java.util.List;

public class VideoSaveRequest implements PermissionCallback {

    public final JsBridge2 bridge;
    public final String url;
    public final String onDownloadListener;

    public VideoSaveRequest(final JsBridge2 bridge, final String url, final String onDownloadListener) {
        this.bridge = bridge;
        this.url = url;
        this.onDownloadListener = onDownloadListener;
    }

    @Override
    public void onPermissionsResult(List<String> permissions, boolean isAllGranted) {
        try {
            // The file name is the url's last path segment, or its hashCode when there is none.
            // For example, .../clips/v.mp4 becomes downloadRoot/v.mp4, so urls ending in the same
            // segment share one file.
            String downloadRoot = new File(StorageUtils.getDownloadRoot(), "wz/down/video/").getAbsolutePath();
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            String fileName;
            if (!TextUtils.isEmpty(lastPathSegment)) {
                fileName = downloadRoot + "/" + lastPathSegment;
            } else {
                fileName = downloadRoot + "/" + url.hashCode();
            }

            //开始下载
            VideoDownloadListener downloadListener = new VideoDownloadListener(this);
            DownloadManagerHolder
                        .getInstance()
                        .createTask(url)
                        .toFile(fileName)
                        .setListener(downloadListener)
                        .setProgressInterval(500)
                        .setRetryCount(3)
                        .build()
                        .start();
            DownloadManagerHolder.getInstance().enqueue(downloadListener, false);
        } catch (Throwable e) {
            e.printStackTrace();
            if (TextUtils.isEmpty(onDownloadListener)) {
                ToastUtils.toast("视频保存失败，请重试!");
            } else {
                JsBridge2.notifyDownloadResult(bridge, false, url, onDownloadListener);
            }
        }
    }
}
