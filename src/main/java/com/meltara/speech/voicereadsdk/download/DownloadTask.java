/*
 * Wraps one ad-driven APK download for an ad id and package. obtain returns the cached task for an
 * adId, packageName and logId key from TaskRegistry, or builds a new one with a StatusCallback and
 * a registered install receiver. startAdDownload is the main entry: it reports the ad click once,
 * then launches the installed app, installs a usable downloaded file, or starts a download
 * natively or through a WebView. onApkReady records the file md5 and installs or runs
 * pendingCallback, and InstallReceiver later compares that md5 with the installed package's md5.
 * Listeners keep the task; removing the last one schedules a delayed removal.
 */
package com.meltara.speech.voicereadsdk.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmelor.DownloadManagerHolder;
import com.meltara.speech.voicereadsdk.api.ClickTracker;
import com.meltara.speech.voicereadsdk.api.RequestApi;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.net.EmptyCallback;
import com.meltara.speech.voicereadsdk.report.ReportLogger;
import com.meltara.speech.voicereadsdk.util.ApkUtils;
import com.meltara.speech.voicereadsdk.util.DownloadNotifier;
import com.meltara.speech.voicereadsdk.util.DownloadTaskManager;
import com.meltara.speech.voicereadsdk.util.FileUtils2;
import com.meltara.speech.voicereadsdk.util.PackageUtils;
import com.meltara.speech.voicereadsdk.util.PrefKeyUtils;
import com.meltara.speech.voicereadsdk.util.SharedPrefsHolder;
import com.meltara.speech.voicereadsdk.util.ToastHelper;
import com.meltara.speech.voicereadsdk.web.JsBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载任务封装类
 */
public class DownloadTask {

    /**
     * Shared by all tasks; used only to post and cancel delayedRemoval on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread for all tasks, so the cleanInvalidApk file checks run one at a time in the order
     * they were submitted.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    //记录是否已经启动下载，确保下载日志只记录一遍
    public boolean statsReported = false;
    //记录是否已进行广告上报，确保上报只记录一遍
    public boolean adReported = false;

    /**
     * 广告ID
     */
    public final String adId;

    /**
     * appPackageName，推广的App包名
     */
    public final String packageName;

    /**
     * 本次广告投放的logId
     */
    public String logId = "";

    /**
     * 本次广告投放的tagId
     */
    public String tagId = "";

    public final Context appContext;
    /**
     * Per-task download manager; its preferences map a key derived from a save path to the
     * recorded download task id, with -1 meaning none.
     */
    public final DownloadTaskManager store;

    /**
     * 下载状态的监听器，有多个地方使用了该task则都会存储对应的监听器
     */
    public final List<DownloadListener2> listeners = new ArrayList<>();

    /**
     * 默认使用原生进行下载，当推广链接类型为 1 时，再启动WebView加载链接进行下载
     */
    public WebView webView;

    /**
     * 是否已经安装完成
     */
    public boolean installCompleted = false;

    /**
     * 监听应用安装的广播接收器
     */
    public InstallReceiver receiver;

    /**
     * 当App安装后的回调在这里接收
     */
    public static class InstallReceiver extends BroadcastReceiver {
        /**
         * The application context is used to register and unregister, so registration is not tied
         * to any Activity.
         */
        public final Context context;
        /**
         * Weak, so the registered receiver does not keep the task alive; once the task is
         * collected every broadcast is ignored.
         */
        public final WeakReference<DownloadTask> owner;
        /**
         * Set by obtain before registering and cleared before unregistering, so each receiver is
         * registered at most once.
         */
        public boolean registered;
        public InstallReceiver(Context context, DownloadTask owner) {
            this.context = context.getApplicationContext();
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 当安装结束后，进行ACTION_PACKAGE_ADDED的监听，接收到当前Action
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                // The data string has the form "package:com.example.app"; removing the first 8
                // characters, the length of "package:", leaves "com.example.app".
                String packageName = intent.getDataString();
                if (!TextUtils.isEmpty(packageName) && packageName.startsWith("package:")) {
                    packageName = packageName.substring(8);
                }
                DownloadTask task = owner.get();
                // Installs of other packages are dropped, so only the promoted app triggers the
                // reports below.
                if (task == null || !TextUtils.equals(task.packageName, packageName)) {
                    return;
                }

                // 获取当前包名的md5值，与实际下载下来的md5值进行对比校验
                String md5 = PackageUtils.getInstalledApkMd5(task.appContext, task.packageName);
                String token = task.getToken();
                // apkMd5 comes from onApkReady or install; a missing installed md5 makes the
                // comparison false.
                boolean md5Equals = TextUtils.equals(task.apkMd5, md5);
                RequestApi api = RequestApi.Holder.INSTANCE;
                HashMap<String, Object> params = new HashMap<>();
                params.put("logId", task.logId);
                params.put("tagId", task.tagId);
                params.put("packageName", task.packageName);
                params.put("downloadAppMd5", task.apkMd5);
                params.put("installAppMd5", md5);
                params.put("isMd5Equals", md5Equals);
                // Sends the install result with the md5 comparison, authorised by getToken as a
                // Bearer token; the response is ignored.
                api.service.reportInstallResult("Bearer " + token, api.buildBody(params))
                        .enqueue(new EmptyCallback<>());

                HashMap<String, Object> map = new HashMap<>();
                map.put("pkage", task.packageName);
                map.put("downloadAppMd5", task.apkMd5);
                map.put("installAppMd5", md5);
                map.put("isMd5Equals", TextUtils.equals(task.apkMd5, md5));
                // The same comparison is tracked as a click event, here keyed by "pkage".
                ClickTracker.track(task.getReportData(), "landing_install_monitor", map);

                // 对当前累加监听该广告ID进行分发
                for (DownloadListener2 listener2 : task.listeners) {
                    listener2.onInstallResult(task.packageName);
                }
                // Lets isInstalled report success when the md5s cannot be compared.
                task.installCompleted = true;
                // Shows the notification for this save path at 100 percent.
                DownloadNotifier.notifyProgress(task.getSavePath(), task.packageName, 100, 100, 100);
            }
        }

    }

    /**
     * 上报依赖数据
     */
    public ReportDependData reportData;

    /**
     * apk是否需要（md5）校验，
     *
     */
    public boolean checkMd5;

    /**
     * 根据下载的apk的md5值, 判断是否安装成功。
     * {@link PackageUtils#getInstalledApkMd5(Context, String)}
     * only checkMd5 =true 时才生效
     */
    public String apkMd5 = "";

    /**
     * When set, onApkReady runs it instead of installing; it is not cleared after running.
     */
    public Runnable pendingCallback;

    public interface DownloadListener2 {
        void onProgress(int progress);
        void onPause();
        void onFinish();
        void onInstallResult(String packageName);
    }

    /**
     * Report data starts from the global ClickTracker data and is also handed to store.
     */
    public DownloadTask(Context context, String adId, String logId, String packageName) {
        this.appContext = context.getApplicationContext();
        this.adId = adId;
        this.packageName = packageName;
        this.logId = logId;
        this.store = new DownloadTaskManager(context);
        this.receiver = new InstallReceiver(context, this);

        setReportData(ClickTracker.getInstance().getReportData());

        // if source file is exists clean invalid or unnecessary file.
        if (isDownloadable()) {
            // Cleanup is only queued when the file exists with a usable status; the worker checks
            // again before touching the file.
            cleanInvalidApk();
        }
    }

    /**
     * 移除监听器，监听器全部移除后延迟清理该任务
     */
    public void removeListener(DownloadListener2 listener) {
        // The flags below are reset even when the listener was not present, so the next start
        // reports the click and the download start again.
        boolean removed = listeners.remove(listener);

        // 移除已经执行的标记
        setAdReported(false);
        // 移除统计下载得标记
        statsReported = false;

        // Only the call that removes the last listener schedules removal: any earlier pending
        // removal is cancelled and a new one is posted for 5000 ms later, and an addListener
        // inside that window cancels it.
        if (removed && listeners.isEmpty()) {
            // 当前肯定是监听者全移除了
            // 清理数据
            if (delayedRemoval != null) {
                mainHandler.removeCallbacks(delayedRemoval);
                delayedRemoval = null;
            }
            TaskRegistry.DelayedRemoval removal = new TaskRegistry.DelayedRemoval();
            delayedRemoval = removal;
            mainHandler.postDelayed(removal, 5000L);
        }
    }

    /**
     * 注册监听器，并取消延迟清理任务
     * @param listener 监听器
     */
    public void addListener(DownloadListener2 listener) {
        // Duplicates are ignored, so each listener gets each callback once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

        // 添加监听，取消清理任务
        if (delayedRemoval != null) {
            // A newly attached listener cancels any pending removal, even if it was already in the
            // list.
            mainHandler.removeCallbacks(delayedRemoval);
            delayedRemoval = null;
        }

    }

    /**
     * 设置该 task 的 tagId，当 tagId 不为空的时候才生效。
     * @param tagId 透传 id
     */
    public void setTagId(String tagId) {
        // A null or empty tagId keeps the current value.
        if (!TextUtils.isEmpty(tagId)) {
            this.tagId = tagId;
        }
    }

    /**
     * 配置此任务需要上报的数据，同时传递给下载管理。
     * @param data 上报数据
     */
    public void setReportData(ReportDependData data) {
        reportData = data;
        store.reportData = data;
    }

    /**
     * 获取上报数据，如果外部未调用
     * {@link #setReportData(ReportDependData)} 配置过则会使用全局的上报数据。
     * @return 上报数据
     */
    public ReportDependData getReportData() {
        // Falls back to the global report data only while no data has been set.
        return reportData == null ? ClickTracker.Holder.INSTANCE.reportData : reportData;
    }

    /**
     * 设置广告上报状态
     * @param adReported 上报状态
     */
    public void setAdReported(boolean adReported) {
        this.adReported = adReported;
    }

    /**
     * 获取 Token 用于相关请求，优先使用上报数据中的 Token，否则使用本地存储的 Token
     * @return Token
     */
    public String getToken() {
        // Reads the field directly, so with no report data the stored token is used, not the
        // global report data's token.
        return reportData != null ? reportData.getToken() : SharedPrefsHolder.getToken();
    }

    /**
     * 根据下载管理中该文件的任务状态判断
     * @see DownloadTaskManager#isTaskDone
     */
    public boolean isDownloaded() {
        return store.isTaskDone(getSavePath());
    }

    /**
     * 判断是否下载失败。
     * @return 下载失败
     */
    public boolean isDownloadFailed() {
        String path = getSavePath();
        // Status -2 from the store counts as failed.
        return store.getTaskStatus(path) == -2;
    }

    /**
     * 判断当前是否存在下载过的包，或是否记录过下载任务 id
     * @return true 存在
     */
    public boolean hasLocalFile() {
        String savePath = getSavePath();
        // Either an existing file or a task id recorded for this path counts; -1 is the default
        // when nothing is recorded.
        return new File(savePath).exists()
                || store.preferences.getInt(PrefKeyUtils.toKey(savePath), -1) != -1;
    }

    /**
     * 当文件存在且保存文件的状态为 -3 或是为 0的时候才可用
     * @return true 可用
     */
    public boolean isDownloadable() {
        String savePath = getSavePath();
        int status = store.getTaskStatus(savePath);
        // A file counts as usable only if it exists and the store status is -3 or 0; any other
        // status, or a missing file, means not usable.
        return new File(savePath).exists()
                && (status == -3 || status == 0);
    }

    public boolean isInstalled() {
        boolean result = ApkUtils.isAppInstalled(appContext, packageName);
        // Without checkMd5 the plain installed check is returned; with it, an installed app must
        // also match the downloaded md5.
        if (result && checkMd5) {
            String installAppMd5 = PackageUtils.getInstalledApkMd5(appContext, packageName);
            if (TextUtils.isEmpty(installAppMd5)) {
                // An installed package without a readable md5 is reported with error code 8.
                ReportLogger.reportError(
                        8,
                        String.format("%s package md5 is null", packageName),
                        adId
                );
            }
            // Example: app installed, checkMd5 true and apkMd5 still "" then the result is
            // installCompleted; with both md5s present it is their equality.
            if (TextUtils.isEmpty(apkMd5) || TextUtils.isEmpty(installAppMd5)) {
                return installCompleted;
            }
            return TextUtils.equals(installAppMd5, apkMd5);
        }
        return result;
    }

    /**
     * 根据推广链接类型选择 WebView 下载或原生下载
     * @param info 下载信息
     */
    public void handleDownload(DownloadInfo info) {
        // IDs are recorded before either path, so reports made during the download carry them.
        recordIds(info);

        // Promotion link type 1 loads the link in a WebView; any other value downloads natively.
        if (info.getPromotionLink() == 1) {
            openWebDownload(appContext, info);
        } else {
            startDownload(info);
        }
    }

    /**
     * 记录 logId，tagId，已有值时不覆盖
     */
    public final void recordIds(DownloadInfo info) {
        // Existing values win; example: logId "" and info logId "L1" gives "L1", while logId "L0"
        // stays "L0".
        logId = TextUtils.isEmpty(logId) ? info.getLogId() : logId;
        tagId = TextUtils.isEmpty(tagId) ? info.getTagId() : tagId;
    }

    /**
     * 启动应用程序
     */
    public void launchApp() {
        try {
            // With no launch intent for the package the call returns null, and the
            // NullPointerException from setFlags is caught and printed.
            Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过原生下载，下载进度会通过监听反馈
     * @param info 下载信息
     */
    public final void startDownload(DownloadInfo info) {
        // The download-start report is sent once until removeListener clears the flag, and it is
        // sent even when the file is already downloaded.
        if (!statsReported) {
            statsReported = true;
            ReportLogger.reportDownloadStart(logId, tagId);
        }

        // An already finished download is not started again.
        if (isDownloaded()) {
            return;
        }
        // Forces the store to write to this task's save path, whatever path info held before.
        info.setSavePath(getSavePath());
        store.startDownload(info);
    }

    /**
     * 暂停下载。
     * <p>先尝试通过下载管理中的任务对象暂停，如果不存在任务对象，则通过记录的下载任务 id 暂停。
     */
    public void pauseDownload() {
        String savePath = getSavePath();
        // The in-memory download task is preferred; otherwise the id recorded for this path is
        // paused, which is -1 when none was recorded.
        BaseDownloadTask currentTask = store.downloadTask;
        if (currentTask != null) {
            currentTask.pause();
        } else {
            DownloadManagerHolder.getInstance().pause(store.preferences.getInt(PrefKeyUtils.toKey(savePath), -1));
        }

        // The pause event is tracked in both cases.
        ClickTracker.track(getReportData(), "download_pause_monitor", (Object) "");
    }

    /**
     * 使用 WebView 加载链接进行下载
     */
    public void openWebDownload(Context context, DownloadInfo info) {
        // Each call creates a new WebView and replaces the reference to the previous one.
        webView = new WebView(context);
        JsBridge.setup(webView);
        // Only the url from the WebView download request is used; it replaces the info URL and the
        // download continues natively.
        webView.setDownloadListener((s, s1, s2, s3, l) -> onDownloadUrl(info, s, s1, s2, s3, l));
        webView.setWebViewClient(new WebViewClient());
        ToastHelper.show("开始下载...", false);
        webView.loadUrl(info.getUrl());
    }

    private void onDownloadUrl(DownloadInfo info, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        info.setUrl(url);
        startDownload(info);
    }

    public final void onApkReady(String apkPath) {
        // This md5 is what InstallReceiver and isInstalled compare against.
        apkMd5 = PrefKeyUtils.fileMd5(apkPath);
        // Either the pending callback or a direct install runs first; listeners hear onFinish
        // afterwards.
        if (pendingCallback != null) {
            pendingCallback.run();
        } else {
            startDefault();
        }
        for (DownloadListener2 listener2 : listeners) {
            listener2.onFinish();
        }
    }

    /**
     * 通过该方法进行安装
     * 安装完成后在 {@link InstallReceiver} 回调到结果
     * @param activity 当前展示的 Activity
     * @param showResultTip 为 true 且 activity 不为空时，通过 startActivityForResult 启动安装；否则调用系统安装程序
     */
    public boolean install(Activity activity, boolean showResultTip) {
        // Tracked before checking that the file exists.
        ClickTracker.track(getReportData(), "install_start_monitor", Collections.singletonMap("pkage", packageName));

        String savePath = getSavePath();
        // Recomputes the md5 from the file at the save path.
        apkMd5 = PrefKeyUtils.fileMd5(savePath);
        // With an Activity, the installer is started for result with request code 4978, and only
        // if the file exists; without one, or when showResultTip is false, the system installer is
        // started from the application context.
        if (showResultTip && activity != null) {
            String packageName = this.packageName;
            if (new File(savePath).exists()) {
                try {
                    Intent intent = ApkUtils.getInstallIntent(activity, savePath);
                    // 让返回值返回安装结束结果
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, packageName);
                    activity.startActivityForResult(intent, 4978);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } else {
            // 调用系统安装程序
            ApkUtils.installApk(appContext, savePath);
        }
        // Install start is always reported and true always returned, even when the file is missing
        // or the launch fails.
        ReportLogger.reportInstallStart(getToken(), logId, tagId, this.packageName);
        return true;
    }

    /**
     * 直接安装已下载的 apk
     * @return 始终为 true
     */
    public boolean startDefault() {
        // No Activity is passed, so the system installer path in install is always taken.
        return install(null, false);
    }

    public void startLanding(LandingPageDetails data, String sourceTag) {
        // Builds both the download info and the app info from the landing page details.
        startAdDownload(
                DownloadInfo.createFromAdvertDetails(data),
                BaseAppInfo.createFromAdvertDetails(data.getAdvertDetails()),
                sourceTag
        );
    }

    /**
     * 直接发送下载或是广告上报。
     * 如果应用已安装则直接启动应用
     * 如果已经存在可用的下载文件，则直接进行安装
     * 否则开始下载
     * @param info 下载对象
     * @param appInfo 落地页对象
     * @param sourceTag 上报标记
     */
    public void startAdDownload(DownloadInfo info, BaseAppInfo appInfo, String sourceTag) {
        recordIds(info);
        // A finished download returns at once, with no click report, launch or install; the only
        // action is a pause when info asks for one.
        if (isDownloaded()) {
            if (info.isNeedDownloadPause()) {
                pauseDownload();
            }
            return;
        }

        // 当前没有下载进行广告上报
        if (!adReported) {
            // An empty sourceTag skips only the tracking event; the ad click is still reported.
            if (!TextUtils.isEmpty(sourceTag)) {
                ClickTracker.track(
                        getReportData(),
                        sourceTag,
                        Collections.singletonMap("adId", adId)
                );
            }
            ReportLogger.reportAdClick(appInfo);
            // 标记当前已经提交了相关上报
            setAdReported(true);
        }

        // Order matters: an installed app is launched first, then a usable local file is
        // installed, and only otherwise does a download start.
        if (isInstalled()) {
            launchApp();
        } else if (isDownloadable()) {
            startDefault();
        } else {
            handleDownload(info);
        }
    }

    /**
     * 将文件拷贝至指定路径当中去，并迁移下载任务 id 记录
     */
    public void copyToSavePath(String localPath) throws IOException {
        String savePath = getSavePath();

        File sourceFile = new File(localPath);
        File destFile = new File(savePath);
        // The destination is created if missing; the stream below then overwrites any existing
        // content.
        if (!destFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            destFile.createNewFile();
        }
        FileInputStream fileInputStream = new FileInputStream(sourceFile);
        FileOutputStream fileOutputStream = new FileOutputStream(destFile);
        byte[] buffer = new byte[1024];
        int read;
        // Copies in 1024-byte blocks until read returns -1 at end of file.
        while ((read = fileInputStream.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, read);
        }
        fileOutputStream.flush();
        // Both streams are closed before the source is deleted, so the file ends up only at the
        // save path.
        FileUtils2.closeQuietly(fileInputStream);
        FileUtils2.closeQuietly(fileOutputStream);
        sourceFile.delete();
        // The recorded task id moves from the old path's key to the save path's key, -1 if none
        // was recorded; commit writes it before onApkReady runs.
        int taskId = store.preferences.getInt(PrefKeyUtils.toKey(localPath), -1);
        store.preferences.edit().putInt(PrefKeyUtils.toKey(savePath), taskId).commit();

        onApkReady(savePath);
    }

    public final String getSavePath() {
        // The name depends only on adId and packageName, so tasks that differ only in logId share
        // one file.
        return store.getSavePath(adId + PrefKeyUtils.toKey(packageName), ".apk");
    }

    /**
     * 清理无效 apk
     */
    public final void cleanInvalidApk() {
        // Runs on the shared single-thread executor so file work stays off the caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 如果当前目标APK可用则进行解析
                // 在工作线程进行文件的操作
                if (!isDownloadable()) {
                    return;
                }

                String filePath = getSavePath();

                // A file from which no package name can be read is deleted; a failed delete is
                // ignored.
                DownloadTask task = DownloadTask.this;

                // 检查APK包是否有效可用，对包进行校验，
                if (TextUtils.isEmpty(PackageUtils.getApkPackageName(task.appContext, filePath))) {
                    // 当前下载了无效APK文件，则需要进行删除
                    String targetPath = getSavePath();
                    try {
                        File file = new File(targetPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    public static DownloadTask obtain(Context context, String adId, String logId, String packageName) {
        ReferenceQueue<DownloadTask> queue = TaskRegistry.queue;
        TaskRegistry registry = TaskRegistry.holder.instance;
        // Null packageName or logId become empty strings; example: adId "A1", packageName null,
        // logId "L" gives "A1&&L".
        String key = adId + "&" +
                (packageName == null ? "" : packageName) + "&" +
                (logId != null ? logId : "");
        Map<String, TaskRegistry.TaskRef> entries = TaskRegistry.entries;

        TaskRegistry.TaskRef ref = entries.get(key);
        DownloadTask task;
        // The cached task is reused only while its reference is present and not yet cleared.
        if (ref == null || (task = ref.get()) == null) {
            task = new DownloadTask(context, adId, logId, packageName);
            DownloadTaskManager store = task.store;
            store.callback = new StatusCallback(task);
            String path = task.getSavePath();
            // For a finished download, a store listener is reattached to the task id recorded for
            // this path, which is -1 when none was recorded.
            if (store.isTaskDone(path)) {
                DownloadInfo info = new DownloadInfo();
                info.setSavePath(path);
                info.setAdId(task.adId);
                info.setLogId(task.logId);
                info.setPackageName(task.packageName);
                int taskId = store.preferences.getInt(PrefKeyUtils.toKey(path), -1);
                DownloadManagerHolder.getInstance().setListener(taskId, store.new DownloadTaskListener(info));
            }

            InstallReceiver installReceiver = task.receiver;
            // The "package" data scheme is needed because package broadcasts carry a package: URI,
            // and a filter without a scheme does not match them.
            if (!installReceiver.registered) {
                installReceiver.registered = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addDataScheme("package");
                installReceiver.context.registerReceiver(installReceiver, filter);
            }
            // The entry keeps the receiver so it can be unregistered when the entry is replaced.
            TaskRegistry.TaskRef newRef = new TaskRegistry.TaskRef(task, queue, key, task.receiver);

            // 对所有任务进行扫描，包名和广告ID相同的只保留最新的那一个
            Iterator<Map.Entry<String, TaskRegistry.TaskRef>> iterator = entries.entrySet().iterator();
            // Any live entry with the same adId and package is removed and its receiver
            // unregistered, whatever its logId; example: "A1&pkg&L1" is dropped when "A1&pkg&L2"
            // is added. Entries whose task was already collected stay until cleanUp.
            while (iterator.hasNext()) {
                TaskRegistry.TaskRef taskRef = iterator.next().getValue();
                DownloadTask obtainedTask = taskRef.get();
                if (obtainedTask != null
                        && TextUtils.equals(obtainedTask.adId, adId)
                        && TextUtils.equals(obtainedTask.packageName, packageName)) {
                    InstallReceiver oldReceiver = taskRef.receiver;
                    if (oldReceiver.registered) {
                        oldReceiver.registered = false;
                        oldReceiver.context.unregisterReceiver(oldReceiver);
                    }
                    iterator.remove();
                }
            }

            entries.put(key, newRef);
        }
        // Runs on every call, including when a cached task is returned.
        registry.cleanUp();
        return task;
    }

    /**
     * 延迟移除该广告ID的下载
     */
    public Runnable delayedRemoval;
}
