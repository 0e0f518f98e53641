/*
 * Downloads one URL into a target file on whatever thread runs it, reporting through the listener
 * and the status field. A first connection only reads the content length and the final URL. The
 * run fails when that length is unknown, zero, or larger than the free space in the download
 * cache. A second connection streams the body into the file from offset zero and stops quietly if
 * paused is set. The finished file is renamed by dropping its last extension, and only a
 * successful rename counts as complete.
 */
package com.lanmelor;

import com.evvolin.ssp.ad.core.util.LogUtil;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResourceDownloader implements Runnable {

    public static final String TAG = "ResourceDownloadManager";

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_COMPLETE = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * Holds one of the STATUS constants; it stays 0 until run starts.
     */
    public int status;

    public String url;

    public File targetFile;

    /**
     * Volatile, so a flag set from another thread is seen by the copy loop between buffer reads.
     */
    public volatile boolean paused;

    public com.evvolin.ssp.ad.e.p.b listener;

    public ResourceDownloader(String url, File targetFile, com.evvolin.ssp.ad.e.p.b listener) {
        this.url = url;
        this.targetFile = targetFile;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        URL serverUrl = null;
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        long availableSize;
        try {
            status = STATUS_DOWNLOADING;
            httpURLConnection = com.evvolin.ssp.ad.e.r.c.getHttpURLConnection(url);
            // The URL is read back from the connection, so after a followed redirect the second
            // request goes to the final address.
            serverUrl = httpURLConnection.getURL();
            // getContentLength returns -1 when the server sends no length, which lands in the
            // failure branch below.
            long fileLength = httpURLConnection.getContentLength();
            httpURLConnection.disconnect();
            if (fileLength <= 0) {
                // A leftover target file is removed so this failure leaves no file behind.
                if (targetFile.exists()){
                    targetFile.delete();
                }
                LogUtil.dNoClassName(TAG, "文件大小 = " + fileLength + "\t, 终止下载过程");
                status = STATUS_FAILED;
                if (listener != null) {
                    listener.onFail(url, com.evvolin.ssp.ad.e.u.x.a.getRenderLoadError(
                            5, "资源下载错误"), null);
                }
                return;
            } else {
                LogUtil.dNoClassName(TAG, "文件大小 = " + fileLength);
            }
            long remoteFileSize = fileLength;
            //计算磁盘的可用空间
            availableSize = com.evvolin.ssp.ad.e.u.j.getAvailableSize(
                    com.evvolin.ssp.ad.e.u.j.getDownloadCacheFile(com.evvolin.ssp.ad.e.u.c.getContext()).getPath());
            // Example: 5 MB free and 8 MB needed reports error code 8 and stops before the file is
            // opened.
            if (availableSize < remoteFileSize) {
                LogUtil.dNoClassName("磁盘空间不足，available="
                        + com.evvolin.ssp.ad.e.u.j.getAvailableSize(
                        com.evvolin.ssp.ad.e.u.j.getDownloadCacheFile(com.evvolin.ssp.ad.e.u.c.getContext()).getPath())
                        + ";need=" + fileLength);
                status = STATUS_FAILED;
                if (listener != null) {
                    listener.onFail(url, com.evvolin.ssp.ad.e.u.x.a.getRenderLoadError(
                            8, "本地空间不足"), null);
                }
                return;
            }
            // "rwd" mode writes each change to the file content through to storage synchronously.
            randomAccessFile = new RandomAccessFile(targetFile, "rwd");
            httpURLConnection = (HttpURLConnection) serverUrl.openConnection();
            inputStream = httpURLConnection.getInputStream();
            byte[] buffer = new byte[1024 * 8];
            int length;
            // Truncating and seeking to zero discard any earlier content, so each run restarts the
            // download from the beginning.
            randomAccessFile.setLength(0);
            randomAccessFile.seek(0);
            while ((length = inputStream.read(buffer)) != -1) {
                // A pause closes the streams and returns without calling the listener or changing
                // status, so status stays DOWNLOADING and the partial file remains.
                if (paused) {
                    LogUtil.dNoClassName(TAG, "下载过程 设置了 暂停");
                    httpURLConnection.disconnect();
                    randomAccessFile.close();
                    inputStream.close();
                    return;
                }
                randomAccessFile.write(buffer, 0, length);
            }
            // 下载完成之后重命名
            String path = targetFile.getPath().substring(0,targetFile.getPath().lastIndexOf("."));
            File downloadS = new File(path);
            if (targetFile.renameTo(downloadS)){
                status = STATUS_COMPLETE;
                if (listener != null) {
                    listener.onComplete(url, downloadS.getPath());
                }
            }else {
                if (targetFile.exists()){
                    targetFile.delete();
                }
                status = STATUS_FAILED;
                if (listener != null) {
                    listener.onFail(url, com.evvolin.ssp.ad.e.u.x.a.getRenderLoadError(
                            5, "资源下载错误"), null);
                }
            }
        } catch (Exception e) {
            // Connection and I/O exceptions all end as status FAILED with error code 5.
            e.printStackTrace();
            status = STATUS_FAILED;
            if (listener != null) {
                listener.onFail(url, com.evvolin.ssp.ad.e.u.x.a.getRenderLoadError(
                        5, "资源下载错误"), null);
            }
        } finally {
            // Runs on every exit path, including the early returns, so each resource opened so far
            // is released.
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
                LogUtil.eNoClassName(TAG, "关闭文件过程中 发生异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * May be read from another thread while run is still in progress.
     */
    public int getStatus() {
        return status;
    }

}
