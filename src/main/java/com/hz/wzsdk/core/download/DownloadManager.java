/*
 * Coordinates app package downloads as a single shared instance. download() creates or refreshes
 * the app's stored record, builds a task whose listener turns each callback into a DownloadEvent,
 * and registers the task in runningTasks by package name. Each event carries a status recomputed
 * by getDownloadStatus from four sources: the running map, the stored record, the file on disk and
 * the installed package. runningTasks and the cached mNowDownloadApp are shared by the callbacks,
 * pause and the status query, so a task must leave the map before its final event. A show-float
 * event is posted when a download is queued, and a hide event once no appType 0 task is left.
 */
package com.hz.wzsdk.core.download;

import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.lanmelor.DownloadAppDao;
import com.lanmelor.DownloadDispatcher;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmelor.DownloadListener;
import com.lanmelor.DownloadTask;
import com.lanmelor.EventDispatcher;
import com.lanmelor.HzLogger;
import com.lanmelor.PackageMatcher;
import com.lanmelor.StorageUtils;
import com.lanmelor.TaskError;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public enum DownloadManager {

    instance;
    private static final String APP_IMAGE_DOWN_PATH = "wz/down/image/";
    private static final String APP_TASK_DOWN_PATH = "wz/down/app/";

    private static final String TAG = "DownloadManager";
    /**
     * Keyed by package name, so a second download of the same package replaces the earlier entry.
     */
    private Map<String, DownloadTask> runningTasks = new HashMap<>();
    /**
     * Cache for getRunningTaskOne; it is cleared when its app errors or is paused, so the next
     * lookup chooses again.
     */
    private DownloadTask mNowDownloadApp;

    private boolean appIsVaild(DownloadApp app) {
        return app != null && !TextUtils.isEmpty(app.getAppDownUrl()) && !TextUtils.isEmpty(app.getAppPath());
    }

    /**
     * Builds <storage>/wz/down/app/<name>.apk, so "/sdcard" and "DemoApp" give
     * "/sdcard/wz/down/app/DemoApp.apk". It returns an empty string when storage is unavailable,
     * when canonical resolution fails, or when the name resolves outside the folder, as a name
     * containing "../" would.
     */
    private String getDownPathByName(String appName) {
        String path = StorageUtils.getStoragePath();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File pathFile = new File(path, APP_TASK_DOWN_PATH);
        String apkPath = pathFile.getAbsolutePath() + "/" + appName + ".apk";
        try {
            String basePath = pathFile.getCanonicalPath();
            String targetPath = new File(apkPath).getCanonicalPath();
            if (!targetPath.startsWith(basePath + File.separator)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        return apkPath;
    }


    /**
     * 检查任务是否有效
     *
     * @param task 任务
     * @return true, valid, otherwise false
     */
    private boolean taskIsVaild(DownloadTask task) {
        // A zero file id counts as no task, so a map entry without an assigned id does not report
        // DOWNLOADING.
        return task != null && task.getApp() != null && task.getApp().getFileId() != 0;
    }

    public void download(DownloadApp download) {
        // An existing record is reused so its stored progress stays attached, while URL, version
        // and type are taken from the new request.
        DownloadApp localApp = DownloadAppDao.getInstance().queryByPackageName(download.getPackageName());


        /************ 更新本地数据 ************/
        if (appIsVaild(localApp)) {
            localApp.setAppDownUrl(download.getAppDownUrl());
            localApp.setVersionCode(download.getVersionCode());
            localApp.setAppType(download.getAppType());


            // The file name is the app name followed by the package name; installApp and
            // getDownloadStatus rebuild the same string, so all three must stay in step.
            String downPath = getDownPathByName(download.getAppName() + download.getPackageName());

            localApp.setAppPath(downPath);
            download = localApp;
        } else {
            String path = getDownPathByName(download.getAppName() + download.getPackageName());

            download.setAppPath(path);
            // A new record gets a creation timestamp and is stored before the task is built.
            download.setCurrentTime(System.currentTimeMillis());
            DownloadAppDao.getInstance().put(download);
        }
        /************ 更新本地数据 ************/

        DownloadTask downloadTask = new DownloadTask(download, new DownloadListener() {
            // Last known percent for this one task, kept so that callbacks without usable byte
            // counts can repeat it.
            public int percent = 0;

            @Override
            public void onStarted(BaseDownloadTask task) {

            }


            @Override
            public void onError(TaskError error) {
                HzLogger.logDebug(TAG, "error---" + error.getMessage());
                DownloadApp app = (DownloadApp) error.getTask().getTag();
                // The task leaves the map before postEvent, so the recomputed status is no longer
                // DOWNLOADING.
                runningTasks.remove(app.getPackageName());
                if (mNowDownloadApp != null && mNowDownloadApp.getApp() != null && mNowDownloadApp.getApp().getAppid() == app.getAppid()) {
                    mNowDownloadApp = null;
                }
                // Once no appType 0 task remains, listeners are told to hide the download float.
                if (getRunningTaskOne() == null){
                    EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
                }
                PutStatHelper.getInstance().putDownloadFail(app.getAppid(), error.getMessage());
                postEvent(app, percent, error.getTask().getSpeed());
            }

            @Override
            public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                HzLogger.logDebug(TAG, "pending---" + task.getPath());
                if (soFarBytes > 0 && totalBytes > 0){
                    // For example, 512 of 2048 bytes gives 25; when either count is zero the
                    // previous percent is kept.
                    percent = Math.round(soFarBytes * 1f / totalBytes * 100);
                }
                postEvent((DownloadApp) task.getTag(), percent, task.getSpeed());
            }

            @Override
            public void onCompleted(BaseDownloadTask task) {
                DownloadApp app = (DownloadApp) task.getTag();
                //移除任务列表
                runningTasks.remove(app.getPackageName());
                percent = 100;
                postEvent(app, 100, 0);
                PutStatHelper.getInstance().onDownloadSuccess(app.getAppid());
                // Installation uses the same name-plus-package string as the download path.
                installApp(app.getAppName() + app.getPackageName());
                if (mNowDownloadApp != null) {
                    if (mNowDownloadApp.getApp() != null && app.getAppid() == mNowDownloadApp.getApp().getAppid()) {
                        if (mNowDownloadApp.getApp().getAppid() == app.getAppid()) {
                            mNowDownloadApp = null;

                        }
                        if (runningTasks.size() == 0) {
                            mNowDownloadApp = null;
                        }
                    }
                }
                if (getRunningTaskOne() == null){
                    EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
                }
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                DownloadApp app = (DownloadApp) task.getTag();
                if (totalBytes > 0) {
                    percent = Math.round(soFarBytes * 1f / totalBytes * 100);
                }
                postEvent(app, percent, task.getSpeed());


                if (mNowDownloadApp != null) {
                    if (mNowDownloadApp.getApp() != null && app.getAppid() == mNowDownloadApp.getApp().getAppid()) {
                        if (mNowDownloadApp.getApp().getAppid() == app.getAppid()) {
                            mNowDownloadApp = null;

                        }
                        if (runningTasks.size() == 0) {
                            mNowDownloadApp = null;
                        }
                    }
                }
                if (getRunningTaskOne() == null){
                    EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
                }

            }

            @Override
            public void onConnected(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Uses a fresh ratio when the total is known, otherwise the stored percent, and
                // leaves the stored value unchanged.
                int progress = totalBytes > 0 ? Math.round(soFarBytes * 1f / totalBytes * 100) : percent;
                postEvent((DownloadApp) task.getTag(), progress, task.getSpeed());
            }
        });

        //添加进任务列表
        runningTasks.put(download.getPackageName(), downloadTask);


        // Listeners are told to show the download float each time a download is queued.
        EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_download_float());
    }

    /**
     * Checks run in this order: a valid running task, then the file on disk against the installed
     * version, and last whether a stored record remains to resume.
     */
    public DownloadStatus getDownloadStatus(String packageName, String appName, int versionCode) {

        if (taskIsVaild(runningTasks.get(packageName))) {
            return DownloadStatus.DOWNLOADING;
        }
        DownloadApp mDownloadApp = DownloadAppDao.getInstance().queryByPackageName(packageName);
        // A record whose byte counts are equal is treated as finished and ignored, so the computed
        // path is used and PAUSE cannot result.
        if (mDownloadApp != null && mDownloadApp.getSoFarBytes() == mDownloadApp.getTotalBytes()) {
            mDownloadApp = null;
        }
        // isDownloaded may delete an unreadable or outdated file, so this query can change what is
        // on disk.
        boolean mDownload = isDownloaded(packageName, mDownloadApp != null && mDownloadApp.getAppPath() != null ? mDownloadApp.getAppPath() : getDownPathByName(appName + packageName), versionCode);
        boolean isInstalled = PackageMatcher.isInstalled(packageName, XUtil.getContext());
        if (isInstalled) {
            // The int returned here is compared as the installed version.
            int versionCodeByPackageName = PackageMatcher.setCurrentPosition(XUtil.getContext(), packageName);

            // With no usable file, or with versionCode -1: installed 3 against requested 5 gives
            // UPDATE, and installed 5 gives INSTALLED.
            if (versionCode == -1 || !mDownload) {

                if (versionCodeByPackageName < versionCode) {
                    return DownloadStatus.UPDATE;
                } else {
                    return DownloadStatus.INSTALLED;
                }
            }
            // When a file is present, an older installed version gives DOWNLOADED so the file can
            // be installed over it.
            if (versionCodeByPackageName >= versionCode) {
                return DownloadStatus.INSTALLED;
            } else {
                return DownloadStatus.DOWNLOADED;
            }

        } else if (mDownload) {
            return DownloadStatus.DOWNLOADED;
        }

        // A valid record that reaches this point has a URL and a path but no finished file, and is
        // reported as paused.
        if (!appIsVaild(mDownloadApp)) {
            return DownloadStatus.NOT_TASK;
        }
        return DownloadStatus.PAUSE;
    }

    public int getProgress(String packageName) {
        DownloadApp mDownloadApp = DownloadAppDao.getInstance().queryByPackageName(packageName);

        if (!appIsVaild(mDownloadApp)) {
            return 0;
        }

        final long soFarBytes = mDownloadApp.getSoFarBytes();
        final long totalBytes = mDownloadApp.getTotalBytes();
        if (totalBytes == 0) {
            return 0;
        }
        // For example, 300 of 1200 bytes rounds to 25.
        return Math.round(soFarBytes * 1f / totalBytes * 100);
    }


    /**
     * 获取一个运行中的任务（appType 为 0）
     */
    public DownloadTask getRunningTaskOne() {


        // The cached task is returned while it is still appType 0; otherwise the map is scanned.
        if (mNowDownloadApp != null && mNowDownloadApp.getApp().getAppType() == 0) {
            return mNowDownloadApp;
        }

        Set<String> keys = runningTasks.keySet();
        // HashMap order is unspecified, so the choice among several appType 0 tasks is arbitrary.
        for (String key : keys) {
            if (runningTasks.get(key).getApp().getAppType() == 0) {
                mNowDownloadApp = runningTasks.get(key);
                break;
            }
        }

        return mNowDownloadApp;

    }

    public boolean hasRunningTask() {
        return getRunningTaskOne() != null;
    }

    public void installApp(String appName) {


        // Takes the name-plus-package string, not a path, and rebuilds the path the download used.
        PackageMatcher.installApk(getDownPathByName(appName), XUtil.getContext());


    }

    /**
     * True only for an existing file whose package record can be read. A file for the same package
     * with a lower version than versionCode is deleted and counts as absent, while a file for a
     * different package counts as present.
     */
    public boolean isDownloaded(String packageName, String appPath, int versionCode) {

        if (!FileUtils.isFile(appPath)) {
            return false;
        }

        PackageMatcher.InstallRecord readInstallRecord = PackageMatcher.readInstallRecord(XUtil.getContext(), appPath);

        // A file whose package record cannot be read is deleted.
        if (readInstallRecord == null) {
            new File(appPath).delete();
            return false;
        }
        int newVersionCode = readInstallRecord.onBookSwitch();
        File file = new File(appPath);
        if (packageName.equals(readInstallRecord.getPackageName()) && newVersionCode < versionCode) {
            file.delete();
            return false;
        }
        return true;
    }

    /**
     * 运行中的暂停
     */
    public void pause(String packageName) {
        DownloadApp app = DownloadAppDao.getInstance().queryByPackageName(packageName);
        // This is the same test as appIsVaild, so a package without a usable stored record is left
        // untouched.
        if (app != null && !TextUtils.isEmpty(app.getAppDownUrl()) && !TextUtils.isEmpty(app.getAppPath())) {
            // The pause goes through the dispatcher by file id, and then the task is dropped from
            // the map and from the cache.
            DownloadDispatcher.getInstance().pause(app.getFileId());
            runningTasks.remove(packageName);
            if (mNowDownloadApp != null && mNowDownloadApp.getApp() != null && mNowDownloadApp.getApp().getAppid() == app.getAppid()) {
                mNowDownloadApp = null;
            }
            if (getRunningTaskOne() == null){
                EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getHint_download_float());
            }
        }
    }

    public void pauseAll() {
        DownloadDispatcher.getInstance().pauseAll();
    }


    private void postEvent(DownloadApp app, int progress, int speed) {
        Log.d("AppDownload", "postEvent----appName: "+ app.getAppName()+", progress: " + progress +", speed: " + speed);
        DownloadEvent event = new DownloadEvent();
        event.setApp(app);
        event.setProgress(progress);
        // The status is recomputed for every event, so each progress callback also runs the file
        // and installed-package checks.
        event.setStatus(getDownloadStatus(app.getPackageName(), app.getAppName(), app.getVersionCode()));
        event.setSpeed(speed);

        EventDispatcher.getInstance().post(event);
    }


}
