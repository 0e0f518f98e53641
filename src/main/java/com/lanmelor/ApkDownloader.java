/*
 * Downloads an APK on a background task, then starts its install and reports progress and results.
 * startDownload first checks the target path. It skips the download when the same package or URL
 * is already in flight or a valid file already exists; otherwise it marks the URL and package busy
 * and streams the response body to disk through TaskExecutor. Progress goes to progressHandler as
 * messages and, on the main looper, to the listener taken from AdManager. The worker clears the
 * shared busy state (currentPackage, downloadingUrls, pendingTaskId, activeConnections) when it
 * finishes or fails, and clearQueue disconnects the open connections and empties the busy state at
 * once.
 */
package com.lanmelor;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads APK files into <code>getExternalFilesDirs()[0]/Download</code>,
 * following up to two 301/302/307 redirects by hand.
 */
public class ApkDownloader {

    private static final String TAG = "DownLoadApkManager";

    /**
     * Package of the download in flight, or empty; a repeated request for this package leads to an
     * install or a toast rather than a second download.
     */
    public volatile String currentPackage = "";
    /**
     * Last percent sent; a progress message or listener callback goes out only when the newly
     * computed percent is above this value.
     */
    public volatile int progress;
    public Context context;
    /**
     * Synchronized because the worker thread removes entries while callers of startDownload check
     * and add them.
     */
    public List<String> downloadingUrls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Taken from AdManager; it is refreshed on every startDownload and by resumeAll, and the
     * worker reads it on each chunk.
     */
    public LoadCallback2 settings;
    /**
     * Messages carry a percent or an HTTP status (-1 on an exception) in what, the package in obj,
     * and 4 in arg1.
     */
    public Handler progressHandler;
    public String downloadUrl;
    public volatile String pendingTaskId; // 任务ID
    /**
     * Posts listener callbacks onto the main looper, since the download itself runs on a
     * TaskExecutor thread.
     */
    public Handler mainHandler;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public static volatile ApkDownloader instance;

    public ApkDownloader(Context context) {
        this.context = context;
        this.settings = AdManager.getInstance(context).getVideoListener();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The context from the first call is kept for the singleton's lifetime, and the contexts
     * passed in later calls are ignored.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Package to live connection; it is replaced after each redirect so that clearQueue
     * disconnects the connection actually in use.
     */
    public Map<String, HttpURLConnection> activeConnections = Collections.synchronizedMap(new HashMap<String, HttpURLConnection>()); // 存储 包名 -> HttpURLConnection

    public void startDownload(final String apkUrl, final String title, final String packageName) {

        AppLogger3.error(TAG, "apkUrl:" + apkUrl);
        settings = AdManager.getInstance(context).getVideoListener();
        // 指定 APK 文件保存路径
        String apkFilePath = "";
        // Index 0 is the primary external storage app directory.
        String apkPath = ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        final File apkDir=new File(apkPath);

        if (!apkDir.exists() || !apkDir.isDirectory()) {
            //目录不存在 则创建
            apkDir.mkdirs();
        }


        // For example, the title "Game" gives .../Download/Game.apk.
        apkFilePath = ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + title + ".apk";
        // A title such as "../x" would resolve to a file outside Download, so the request is
        // dropped.
        if (!isInsideDir(apkDir, new File(apkFilePath))) {
            AppLogger3.error(TAG, "invalid apk path:" + apkFilePath);
            return;
        }
        // This is the same package that is already downloading: install it if a complete, valid
        // file exists, otherwise only tell the user to wait.
        if (!TextUtils.isEmpty(currentPackage) && currentPackage.equals(packageName)) {
            AppLogger3.info(TAG, "包名一致，不下载");
            if (new File(apkFilePath).exists() &&
                    PackageFilter.isApkValid(apkFilePath, context)) {
                PackageFilter.installApk(context, apkFilePath);
                if(!AdManager.getInstance(context).pageUrl.contains(packageName)){
                    // pageUrl is a comma-joined list, and the package is appended only when the
                    // list does not already contain it.
                    AdManager.getInstance(context).pageUrl = AdManager.getInstance(context).pageUrl+ ","+packageName;

                }
            } else {

                ToastUtils2.showToast(context, "正在下载中，请稍后");

            }

            return;
        }

        // The same URL is already running, so only the toast is shown.
        if(downloadingUrls.contains(apkUrl)){
            AppLogger3.info(TAG, "正在下载中");

            ToastUtils2.showToast(context, "正在下载中，请稍后");
            return;
        }



        // A valid file left from an earlier download is installed without any network access,
        // while an invalid one is deleted so a fresh copy can be written.
        if (new File(apkFilePath).exists()) {
            if (PackageFilter.isApkValid(apkFilePath, context)) {
                PackageFilter.installApk(context, apkFilePath);
                if(!AdManager.getInstance(context).pageUrl.contains(packageName)){
                    AdManager.getInstance(context).pageUrl = AdManager.getInstance(context).pageUrl+ ","+packageName;

                }
                return;
            } else {
                new File(apkFilePath).delete(); // 删除损坏的文件
            }
        }

        // The URL and package are marked busy before the worker starts, so a second tap during the
        // connect hits the checks above.
        downloadingUrls.add(apkUrl);


        currentPackage = packageName;
        System.currentTimeMillis();

        ToastUtils2.showProgressToast(context, "开始下载" + title + "，请稍候");
        final String finalApkFilePath = apkFilePath;
        TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection connection = null;
                java.io.InputStream inputStream = null;
                java.io.OutputStream outputStream = null;
                try {
                    java.net.URL url = null;
                    url = new java.net.URL(apkUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(15000); // 连接超时时间设置为 15 秒
                    connection.setReadTimeout(15000); // 读取超时时间设置为 15 秒

                    connection.setRequestProperty("User-agent", DeviceIdUtil.getUserAgent(context));
                    connection.setRequestMethod("GET");
                    // 记录当前正在下载的包名和对应的 connection
                    activeConnections.put(packageName, connection);
                    // Redirects are handled by followRedirect so that each new connection is
                    // recorded in activeConnections; this takes effect because the request is only
                    // sent by getResponseCode on the next line.
                    connection.setInstanceFollowRedirects(false); // 禁用自动重定向，手动处理
                    AppLogger3.info(TAG, "connection.getResponseCode():" +connection.getResponseCode()+"   url:"+apkUrl);
                    // At most two redirect hops are followed; a third 3xx answer reaches the check
                    // below as a non-200 code.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                            || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                            || connection.getResponseCode() == 307) {
                        connection = followRedirect(connection);
                        activeConnections.put(packageName, connection);
                        if(connection.getResponseCode()==HttpURLConnection.HTTP_MOVED_TEMP
                                || connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
                                || connection.getResponseCode() == 307 ){
                            connection = followRedirect(connection);
                            activeConnections.put(packageName, connection);
                        }
                    }
                    // When a handler is set, a final status other than 200 is sent as what and the
                    // download stops after its state is cleared.
                    if (progressHandler != null && connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Message message = progressHandler.obtainMessage();
                        message.what = connection.getResponseCode();
                        message.arg1= 4;
                        progressHandler.sendMessage(message);

                        pendingTaskId="";
                        downloadingUrls.remove(apkUrl);
                        currentPackage = "";
                        activeConnections.remove(packageName);
                        return;
                    }

                    // This is -1 when the server gives no length.
                    int contentLength = connection.getContentLength();
                    AppLogger3.info(TAG, "apkFilePath:" + finalApkFilePath);

                    inputStream = connection.getInputStream();
                    outputStream = new java.io.FileOutputStream(finalApkFilePath);
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    int totalBytesRead = 0;
                    while ((bytesRead = inputStream.read(buffer)) !=
                            -1) {
                        outputStream.write(buffer, 0, bytesRead);
                        totalBytesRead += bytesRead;
                        // With a contentLength of 204800, after 51200 bytes the percent is 25; a
                        // length of -1 gives a negative percent, so no progress is reported.
                        final int percent = (int) (totalBytesRead * 100.0 / contentLength);
                        if (progressHandler != null && progress < percent) {
                            Message message = progressHandler.obtainMessage();
                            message.what = percent;
                            message.obj = packageName;
                            message.arg1= 4;
                            progressHandler.sendMessage(message);

                        }

                        if (settings != null && progress < percent) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                        // This is checked when the post runs on the main thread,
                                        // so the callback is skipped if DownloadTaskManager has
                                        // switched to another package by then.
                                        if(packageName.equals(DownloadTaskManager.getInstance().getPackageName())) {
                                            settings.onProgress(DownloadTaskManager.getInstance().getPackageName(), percent);
                                        }

                                    }

                            });
                        }
                        progress = percent;





                        // With a known length the installer starts in the loop once the percent
                        // reaches 100.
                        if (progress == 100) {
                            PackageFilter.installApk(context, finalApkFilePath);
                            if(!AdManager.getInstance(context).pageUrl.contains(packageName)){
                                AdManager.getInstance(context).pageUrl = AdManager.getInstance(context).pageUrl + "," + packageName;

                            }

                        }

                    }

                    // With an unknown length the percent never reaches 100, so the install starts
                    // here after the stream ends.
                    if (contentLength <= 0) {
                        PackageFilter.installApk(context, finalApkFilePath);
                        if(!AdManager.getInstance(context).pageUrl.contains(packageName)){
                            AdManager.getInstance(context).pageUrl = AdManager.getInstance(context).pageUrl + "," + packageName;
                        }
                    }

                    // The listener hears of success only when the task tracked by
                    // DownloadTaskManager is this package.
                    TaskRecord info = DownloadTaskManager.getInstance();
                    if (info!=null) {
                        if (info.getPackageName().equals(packageName)) {
                            AppLogger3.info(TAG, "submit code 下载成功" + PrefKeys.SUBMIT_TAG);

                            //下载成功之后要怎么做，需要告知
                            if (settings != null) {
                                if (packageName.equals(DownloadTaskManager.getInstance().getPackageName())) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            settings.onSuccess(DownloadTaskManager.getInstance().getTaskId());

                                        }

                                    });
                                }
                            }
                        }
                    }
                    // The task status for this package's record is reported on another
                    // TaskExecutor task, apart from the listener callback above.
                    TaskRecord info2 = DownloadTaskManager.getTaskRecord( packageName);
                    AppLogger3.info("hyw", "任务状态提交: info2" + info2);

                    if (info2!=null) {
                        TaskExecutor.execute(new TaskStatusReporter(context, "" + info2.getTaskId(), PrefKeys.SUBMIT_TAG,info2.getTaskCode(), info2.getPackageName()));

                    }

                    // Clearing this state lets the same package or URL be requested again.
                    pendingTaskId="";
                    downloadingUrls.remove(apkUrl);
                    currentPackage = "";
                    activeConnections.remove(packageName);
                    outputStream.flush();
                    inputStream.close();
                    outputStream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressHandler != null) {
                        Message message = progressHandler.obtainMessage();
                        message.what = -1;
                        message.obj = packageName;
                        message.arg1= 4;
                        progressHandler.sendMessage(message);
                    }
                    pendingTaskId="";
                    downloadingUrls.remove(apkUrl);
                    currentPackage = "";
                    activeConnections.remove(packageName);
                    Log.e("hyw", "HttpURLConnection.Exception:" + e.getMessage());
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (java.io.IOException ignored) {
                    }
                    try {
                        if (outputStream != null) outputStream.close();
                    } catch (java.io.IOException ignored) {
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
}

    /**
     * Opens a GET to the Location URL with the same user agent and timeouts; its getResponseCode
     * call sends the request so the caller can read the new status. If Location cannot be turned
     * into a URL, the old 3xx connection is returned and the caller treats it as another redirect
     * or a failure.
     */
    public final HttpURLConnection followRedirect(HttpURLConnection connection) {
        HttpURLConnection newConnection;
        try {
            connection.disconnect(); // 关闭原始连接
            String location = connection.getHeaderField("Location");
            AppLogger3.info(TAG, "location2:" + location);

            java.net.URL redirectUrl = new java.net.URL(location);
            newConnection = (HttpURLConnection) redirectUrl.openConnection();
        } catch (Exception e) {
            e.printStackTrace();
            // 无法打开重定向地址时沿用原始连接
            return connection;
        }
        // Errors while setting up or sending the new request are only printed, and the new
        // connection is returned anyway.
        try {
            newConnection.setRequestProperty("User-agent", DeviceIdUtil.getUserAgent(context));
            newConnection.setRequestMethod("GET");
            newConnection.setConnectTimeout(15000); // 连接超时
            newConnection.setReadTimeout(15000); // 读取超时
            AppLogger3.info(TAG, "connection.getResponseCode()3:" + newConnection.getResponseCode());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newConnection;
    }

    /** Picks up the download listener set since (downloads here are never paused). */
    public void resumeAll() {
        settings = AdManager.getInstance(context).getVideoListener();
    }

    /**
     * All progress, status and failure messages go to this handler; with null none are sent.
     */
    public void setProgressHandler(Handler progressHandler) {
        this.progressHandler = progressHandler;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the trailing separator stops a sibling
     * such as Download2 from matching the prefix Download; if a path cannot be resolved the result
     * is false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * 清空下载队列
     */

    public void clearQueue() {

        AppLogger3.info(TAG, "清空下载队列");
        try {
            // Iterating a view of a synchronized map requires holding the map's lock, or a worker
            // adding or removing entries could break the loop.
            synchronized (activeConnections) {
                for (HttpURLConnection connection : activeConnections.values()) {
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Busy state is cleared at once without waiting for the workers, so new requests are
        // accepted right away.
        downloadingUrls.clear();
        currentPackage = "";
    }


}
