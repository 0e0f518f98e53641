/*
 * Downloads an APK over HTTP into the app's external files Download folder, resuming from a byte
 * offset saved in AppPrefs under the URL, and hands a finished file to PackageFilter for
 * installation. startDownload decides on each call whether to install an existing valid file,
 * toggle pause and resume for a URL already in progress, or resolve redirects on a TaskExecutor
 * worker and then start a single DownloadThread. That thread streams bytes, reports progress to
 * the listener taken from AdManager, and blocks on the interned string "3" while its URL's status
 * is "3". notifyStart and resumeAll set statuses back to "2" and call notifyAll on that same
 * monitor. currentUrl, packageName, downloadingUrls and connections are shared by callers and
 * worker threads, and are reset when a download ends or fails.
 */
package com.lanmelor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloadManager {
    /**
     * Lazily created by double-checked locking in getInstance; volatile so other threads see the
     * fully constructed object.
     */
    public static volatile ApkDownloadManager instance;

    public Context context;
    public AppPrefs downloadRecorder;

    /**
     * Holds one slot, created by the worker on the first successful request; a non-null first slot
     * is what the pause checks use to tell that a download thread has been started.
     */
    public Thread[] downloadThreads;
    /**
     * Taken from Content-Length, so it can be -1 when the server omits it; it becomes the thread's
     * endPosition and the progress divisor.
     */
    public int fileLength;
    public volatile int currentLength;

    /**
     * URL of the download most recently started, cleared when it ends or fails; activeUrl is the
     * URL that notifyStart marks as running.
     */
    public String currentUrl = "";
    public String activeUrl="";
    public String apkFilePath;
    /**
     * URLs whose download has started and not yet ended, so a repeat startDownload call for one of
     * them becomes a pause/resume toggle instead of a second download.
     */
    public List<String> downloadingUrls = new ArrayList<>();

    /**
     * Keyed by package name rather than URL; clearQueue disconnects every connection stored here.
     */
    public Map<String, HttpURLConnection> connections = new HashMap<>();

    public String packageName = "";
    public String fileName = "";
    public Handler messageHandler;

    // 状态值："2" 下载中，"3" 已暂停
    public Map<String, String> taskStatus = new ConcurrentHashMap<>();
    public volatile int activeCount; // 记录正在执行的线程数
    /**
     * Refreshed from AdManager on every startDownload call; it receives onError with progress
     * percentages and, on the main thread, onCancel with the task id when a download completes.
     */
    public LoadCallback2 downloadCache;
    public Handler mainHandler;


    /**
     * The first caller's context is kept for the life of the singleton; later contexts are
     * ignored.
     */
    public static ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    instance = new ApkDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public ApkDownloadManager(Context context) {
        this.context = context;
        downloadCache = AdManager.getInstance(context).getVideoListener();
        mainHandler = new Handler(Looper.getMainLooper());
        downloadRecorder = AppPrefs.getInstance(context);

    }

    public void startDownload(String apkUrl, String apkName,String packageName) {
        fileName = apkName;
        // Switching to a different URL while a thread exists marks the current URL "3" so its
        // thread parks at the next chunk; otherwise currentUrl is set, covering both the empty
        // case and a repeat of the same URL.
        if(!TextUtils.isEmpty(currentUrl) && !currentUrl.equals(apkUrl)){
            if(this.downloadThreads!=null && this.downloadThreads[0]!=null){
                if(taskStatus.get(currentUrl)== "2"){
                    taskStatus.put(currentUrl, "3");
                }
            }
        }else {
            currentUrl = apkUrl;
        }

        Log.e("PdownLoadApkManager", "apkUrl:" + apkUrl);
        downloadCache = AdManager.getInstance(context).getVideoListener();

        // Index 0 of getExternalFilesDirs is the primary external storage; the Download folder is
        // created on demand.
        String filePath = ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath() + File.separator + "Download";
        File fileDir = new File(filePath);
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            fileDir.mkdirs();
        }

        // For apkName "game" the target is <external files dir>/Download/game.apk, so two
        // downloads with the same name share one file.
        apkFilePath = ContextCompat.getExternalFilesDirs(context, null)[0].getAbsolutePath() + File.separator + "Download" + File.separator + apkName + ".apk";
        Log.e("hyw", "apkFilePath:" + apkFilePath);
        // Same package as the download in progress: a valid file is installed; otherwise a running
        // URL ("2") is paused and any other status is resumed through notifyStart.
        if (!TextUtils.isEmpty(this.packageName) && this.packageName.equals(packageName)) {
            Log.i("PdownLoadApkManager", "包名一致，不下载");
            // 检查 APK 文件是否存在并且有效
            if (new File(apkFilePath).exists() && PackageFilter.isApkValid(apkFilePath, context)) {
                // APK 文件存在且有效，执行安装逻辑
                PackageFilter.installApk(context,apkFilePath);
            } else {
                // The identity comparison with "2" matches because the statuses stored in
                // taskStatus are the same string literals.
                if(taskStatus.get(apkUrl)== "2"){
                    taskStatus.put(apkUrl, "3");

                    ToastUtils2.showToast(context,"下载已暂停");
                }else {
                    activeUrl=apkUrl;
                    notifyStart();
                    ToastUtils2.showToast(context,"已启动下载");
                }
            }

            return;
        }
        // URL already downloading under another package name: the call toggles pause/resume and
        // adopts the new package name only when resuming.
        if (downloadingUrls.contains(apkUrl)) {
            Log.i("PdownLoadApkManager", "正在下载中");
            ToastUtils2.showToast(context,"正在下载中，请稍后");
            if(taskStatus.get(apkUrl)== "2"){
                taskStatus.put(apkUrl, "3");
            }else {
                activeUrl=apkUrl;
                this.packageName = packageName;
                notifyStart();
            }


            return;
        }
        // An existing file that is not a valid APK is deleted and its saved offset reset to 0, so
        // the new thread requests the file from byte 0.
        if (new File(apkFilePath).exists()) {
            if (PackageFilter.isApkValid(apkFilePath, context)) {

                PackageFilter.installApk(context, apkFilePath);

                return;
            } else {
                File file = new File(apkFilePath);
                file.delete();
                downloadRecorder.putInt(apkUrl, 0);
            }
        }

        // Pausing the previously active URL before activeUrl moves keeps the old thread parked
        // instead of writing alongside the new one.
        if (this.downloadThreads != null && this.downloadThreads[0] != null) {
            if(taskStatus.get(activeUrl)== "2"){
                taskStatus.put(activeUrl, "3");
            }
        }
        activeUrl=apkUrl;
        // This state is recorded before the worker runs, so a repeat call arriving during the
        // request already sees the URL as downloading.
        downloadRecorder.putString(PrefKeys.apkDownloadKey, apkUrl);
        downloadingUrls.add(apkUrl);
        currentUrl = apkUrl;
        this.packageName = packageName;
        long time1 = System.currentTimeMillis();


        ToastUtils2.showShortToast(context,"开始下载"+apkName+"，请稍候");

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setRequestProperty("User-agent", DeviceIdUtil.getUserAgent(context));
                    connection.setRequestMethod("GET");
                    // Stored before the request is sent so clearQueue can disconnect it while it
                    // is still waiting on the server.
                    connections.put(packageName, connection);
                    // Automatic redirects are disabled; up to two 301/302/307 hops are followed by
                    // hand through followRedirect.
                    connection.setInstanceFollowRedirects(false);


                    Log.i("PdownLoadApkManager", "connection.getResponseCode():" + connection.getResponseCode() + "   url:" + apkUrl);
                    // 获取重定向后的URL
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP ||
                            connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM ||
                            connection.getResponseCode() == 307) {

                        connection = followRedirect(connection);
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP ||
                                connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM ||
                                connection.getResponseCode() == 307) {
                            connection = followRedirect(connection);

                        }
                    }


                    // Any final status other than 200 posts a message with what set to the status
                    // code and arg1 set to 4.
                    if(messageHandler!=null && connection.getResponseCode() != 200){
                        Message message = messageHandler.obtainMessage();
                        message.what =  connection.getResponseCode();
                        message.arg1 = 4;
                        messageHandler.sendMessage(message);
                    }
                    AppLogger3.info("PdownLoadApkManager", "getResponseCode:" + connection.getResponseCode());
                    if (connection.getResponseCode() == 200) {
                        // This connection only yields the length; it is closed, and the file is
                        // pre-sized with "rwd" when the length is positive, so an unknown length
                        // (-1) leaves the file size as it is.
                        fileLength = connection.getContentLength();
                        connection.disconnect();
                        RandomAccessFile raf = new RandomAccessFile(apkFilePath, "rwd");
                        if (fileLength > 0) {
                            raf.setLength(fileLength);
                        }
                        raf.close();

                        // The saved offset becomes both the progress counter and the Range start;
                        // for a first download it is 0.
                        currentLength = downloadRecorder.getInt(apkUrl, 0);
                        AppLogger3.info("PdownLoadApkManager", "currLength:" + currentLength);
                        int pos = downloadRecorder.getInt(apkUrl, 0);

                        if (downloadThreads == null) {
                            downloadThreads = new Thread[1];
                        }
                        downloadThreads[0] = new DownloadThread(1, pos, fileLength, apkUrl, apkFilePath);
                        // notifyStart runs before start(), marking activeUrl "2" and waking any
                        // thread parked on "3".
                        notifyStart();
                        downloadThreads[0].start();

                    } else {
                        // A non-200 result also posts what = -1 with the package name in obj, then
                        // clears the shared state so the next call starts from scratch.
                        AppLogger3.info("PdownLoadApkManager", "Exception:");
                        if(messageHandler!=null){
                            Message message = messageHandler.obtainMessage();
                            message.what = -1;
                            message.obj = packageName;
                            message.arg1 = 4;
                            messageHandler.sendMessage(message);
                        }

                        currentUrl = "";
                        downloadingUrls.remove(apkUrl);
                        ApkDownloadManager.this.packageName="";
                        connections.remove(packageName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any exception in the request phase posts the same -1 message and resets the
                    // same shared state as a non-200 reply.
                    if(messageHandler!=null){
                        Message message = messageHandler.obtainMessage();
                        message.what = -1;
                        message.obj = packageName;
                        message.arg1 = 4;
                        messageHandler.sendMessage(message);
                    }

                    currentUrl = "";
                    downloadingUrls.remove(apkUrl);
                    ApkDownloadManager.this.packageName="";
                    connections.remove(packageName);
                    Log.e("hyw","HttpURLConnection.Exception:"+e.getMessage());
                }
            }
        });
    }
    /**
     * Opens a new connection to the Location header with the same user agent and timeouts;
     * getResponseCode sends the request. If anything throws, the old connection is returned, so
     * the caller still sees the 3xx code and the download ends on the non-200 path.
     */
    public final HttpURLConnection followRedirect( HttpURLConnection connection) {

        try {
            connection.disconnect();
            String location = connection.getHeaderField("Location");
            Log.i("PdownLoadApkManager", "location2:" + location);
            connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setRequestProperty("User-agent", DeviceIdUtil.getUserAgent(context));
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            Log.i("PdownLoadApkManager", "connection.getResponseCode()3:" + connection.getResponseCode());
            return connection;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }
    /**
     * Streams one URL from a byte offset into the pre-sized file and parks itself while its URL is
     * marked "3".
     */
    public class DownloadThread extends Thread {
        public int startPosition;
        public int endPosition;
        public String url;
        public String filePath;
        public int downloaded;
        public int progress = 0;

        /**
         * Runs on the worker that creates it, so the status becomes "2" and activeCount rises
         * before start() is called.
         */
        public DownloadThread(int threadId, int startPosition, int endPosition, String url, String filePath) {
            this.startPosition = startPosition;
            this.downloaded = startPosition;
            this.endPosition = endPosition;
            this.url = url;
            this.filePath = filePath;
            activeCount++; // 增加正在执行的线程数
            taskStatus.put(url,"2");
        }


        @Override
        public void run() {
            HttpURLConnection conn = null;
            BufferedInputStream bis = null;
            RandomAccessFile fos = null;
            try {

                URL loadUrl = new URL(url);
                AppLogger3.info("PdownLoadApkManager", "loadUrl:" + url);
                AppLogger3.info("PdownLoadApkManager", "filePath:" + filePath);
                AppLogger3.info("PdownLoadApkManager", "endPosition:" + endPosition);
                conn = (HttpURLConnection) loadUrl.openConnection();
                conn.setRequestMethod("GET");
                // With startPosition 400 and endPosition 1000 the header reads "bytes=400-1100";
                // the end is padded by 10% above the reported length.
                conn.setRequestProperty("Range", "bytes=" + startPosition + "-" + (int) (endPosition * 1.1));
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("Charset", "utf-8");
                conn.setRequestProperty("Content-type", "text/html");
                conn.setRequestProperty("Accept-Charset", "utf-8");
                conn.setRequestProperty("contentType", "utf-8");
                AppLogger3.info("PdownLoadApkManager", "conn.getResponseCode():" + conn.getResponseCode());
                // A 200 reply means the server sent the whole file, so writing restarts at byte 0
                // instead of at the saved offset.
                if (conn.getResponseCode() == 200 || conn.getResponseCode() == 206) {
                    bis = new BufferedInputStream(conn.getInputStream());
                    fos = new RandomAccessFile(filePath, "rw");
                    if (conn.getResponseCode() == 200) {
                        startPosition = 0;
                        downloaded = 0;
                    }
                    fos.seek(startPosition);
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    // Read once per run; progress is reported only while this manager's
                    // packageName matches the current task, and only when the percentage rises,
                    // e.g. 1024 of 2000 bytes gives 51.
                    String taskPkg = DownloadTaskManager.getCurrentTask().getPackageName();
                    int oldProgress=-1;
                    while ((length = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                        downloaded += length;
                        currentLength = downloaded;
                        progress = (int) (downloaded * 100.0 / endPosition);

                        if(oldProgress<progress && packageName.equals(taskPkg)){
                            downloadCache.onError(taskPkg,progress);
                        }

                        oldProgress = (int) (downloaded * 100.0 / endPosition);

                        // 暂停时保存进度并等待 notifyStart 唤醒
                        synchronized ("3"){
                            // Checked after every 1 KB chunk: on "3" the offset is saved under the
                            // URL and the thread waits on the interned "3" until notifyStart or
                            // resumeAll calls notifyAll on it, then keeps reading.
                            if(taskStatus.get(url).equals("3")){
                                downloadRecorder.putInt(url, currentLength);
                                "3".wait();
                            }
                        }
                    }

                    // At end of stream the APK is installed and the task status reported only if
                    // the current task's package matches this manager's packageName.
                    TaskRecord taskRecord = DownloadTaskManager.getCurrentTask();
                    if(taskRecord!=null && taskRecord.getPackageName().equals(packageName)){
                        PackageFilter.installApk(context, filePath);
                        TaskExecutor.execute(new TaskStatusReporter(context, DownloadTaskManager.getCurrentTask().getTaskId()+"", PrefKeys.apkDownloadKey, DownloadTaskManager.getCurrentTask().getUserId(), DownloadTaskManager.getCurrentTask().getPackageName()));
                        Log.i("PdownLoadApkManager", "submit code 下载成功"+PrefKeys.apkDownloadKey);
                        // 在主线程处理回调
                        if(downloadCache !=null && packageName.equals(DownloadTaskManager.getCurrentTask().getPackageName())){
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    downloadCache.onCancel(DownloadTaskManager.getCurrentTask().getTaskId());
                                }
                            });
                        }

                    }



                    // Clearing these lets the next startDownload for the same URL pass the
                    // duplicate check and find the finished file.
                    currentUrl = "";
                    downloadingUrls.remove(url);
                    connections.remove(packageName);
                    ApkDownloadManager.this.packageName="";
                    Log.e("PdownLoadApkManager", "is.close():");
                    bis.close();
                    fos.close();
                }
            } catch (Exception e) {
                // After a failure the shared state is cleared and startDownload is called again
                // with the same URL, the fileName field and the old package name; that call
                // rechecks the file on disk and deletes it and resets the offset if it is not a
                // valid APK.
                e.printStackTrace();
                AppLogger3.info("PdownLoadApkManager", "Exception222:"+e.getMessage());

                currentUrl = "";
                downloadingUrls.remove(url);
                String packageNameOld = packageName;
                ApkDownloadManager.this.packageName="";
                connections.remove(packageNameOld);
                startDownload(url,fileName,packageNameOld);

            } finally {
                // These closes also run after the success path has closed both streams; close
                // errors are ignored.
                try {
                    if (bis != null) bis.close();
                } catch (Exception ignored) {
                }
                try {
                    if (fos != null) fos.close();
                } catch (Exception ignored) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
                // Decremented on every exit path, balancing the increment in the constructor.
                activeCount--; // 线程结束，减少正在执行的线程数
            }
        }
    }

    /**
     * The handler receives the arg1 = 4 messages posted when a request fails or returns a non-200
     * status.
     */
    public void setMessageHandler(Handler handler) {
        this.messageHandler = handler;
    }

    /** Resumes every paused download (status "3" back to "2") and wakes their threads. */
    public void resumeAll() {
        // The literal is the same interned object the download threads wait on, so notifyAll here
        // reaches them.
        String lock = "3";
        synchronized (lock) {
            for (Map.Entry<String, String> e : taskStatus.entrySet()) {
                if ("3".equals(e.getValue())) {
                    e.setValue("2");
                }
            }
            lock.notifyAll();
        }
    }

    /**
     * Does nothing until a download thread has been created; it then marks activeUrl "2" and wakes
     * every thread waiting on "3", whatever URL it belongs to.
     */
    public void notifyStart() {
        if (downloadThreads != null) {
            AppLogger3.info("PdownLoadApkManager", "onStart:" + activeUrl);
            String lock="3";
            synchronized (lock){
                taskStatus.put(activeUrl,"2");
                lock.notifyAll();
            }
        }
    }



    /**
     * Disconnects every stored connection and resets currentUrl, downloadingUrls and packageName;
     * taskStatus and the connections map itself are left unchanged.
     */
    public void clearQueue() {
        Log.i("PdownLoadApkManager", "清空下载队列");
        try {
            for (HttpURLConnection connection : connections.values()) {
                connection.disconnect();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        currentUrl = "";
        downloadingUrls.clear();
        packageName="";

    }



}
