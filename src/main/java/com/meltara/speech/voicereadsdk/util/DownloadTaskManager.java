/*
 * Wraps FileDownloader so that a download shows a progress notification and reports progress to
 * one DownloadCallback. startDownload creates and starts a task, sets up notification state in
 * DownloadNotifier's static maps keyed by savePath.hashCode(), and stores the task id in
 * preferences under a key derived from the save path, which getTaskStatus later uses. The inner
 * DownloadTaskListener turns library callbacks into callback calls and notification updates. When
 * baseProgress is above 0, raw percentages are remapped into the range baseProgress..100 and gaps
 * are filled by ValueAnimator runs (animateProgress), with maxProgress holding the last shown
 * value so the display does not go backwards. The constructor must run first because it calls
 * FileDownloader.setup.
 */
package com.meltara.speech.voicereadsdk.util;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.report.ReportLogger;
import com.meltara.speech.voicereadsdk.api.ClickTracker;

import java.io.File;

/**
 * @Description: 下载任务管理器
 */
public class DownloadTaskManager {
    /**
     * Preference file "xlx_voice_download_ids", mapping a key derived from each save path to that
     * download's task id.
     */
    public final SharedPreferences preferences;

    /**
     * Most recently started task; each startDownload replaces it.
     */
    public BaseDownloadTask downloadTask;
    public Context context;

    /**
     * While null, progress and completion reports are dropped, together with the notification
     * updates tied to them.
     */
    public DownloadCallback callback;
    /**
     * Taken from ClickTracker at construction; startDownload falls back to
     * ClickTracker.Holder.INSTANCE.reportData when this is null.
     */
    public ReportDependData reportData;
    /**
     * 进度动画
     */
    public ValueAnimator progressAnimator;
    /**
     * 改进表现之前，上次回调的进度值
     */
    public int lastProgress;
    /**
     * 用于改进表现，最大进度
     */
    public int maxProgress;
    /**
     * 基础进度，大于 0 时平滑显示进度
     */
    public int baseProgress;
    /**
     * 动画时间因子，真正时间会和剩余进度量有关，剩余越多，时间越长
     */
    public int durationFactor;

    /**
     * Returns -1 when no task id was stored for this path; otherwise returns FileDownloader's
     * status for that id and path.
     */
    public int getTaskStatus(String savePath) {
        String key = PrefKeyUtils.toKey(savePath);
        // 根据保存路径生成的key读取任务id，根据id来获取状态
        int taskId = preferences.getInt(key, -1);
        int status;
        if (taskId != -1) {
            status = FileDownloader.getImpl().getStatus(taskId, savePath);
        } else {
            status = -1;
        }
        return status;
    }

    /**
     * True only for status codes 1, 2, 3 and 6; a path with no stored id (-1) gives false.
     */
    public boolean isTaskDone(String savePath) {
        int status = getTaskStatus(savePath);
        // 任务是否处于活动下载状态
        return status == 1 || status == 6 || status == 2 || status == 3;
    }

    /**
     * isStarted is checked as well as isRunning, so an animator that has started but is not yet
     * running also counts as animating.
     */
    public static boolean isAnimating(DownloadTaskManager downloadManger) {
        return downloadManger.progressAnimator != null && (downloadManger.progressAnimator.isRunning() || downloadManger.progressAnimator.isStarted());
    }

    /**
     * Prefers the app's external Downloads folder and falls back to the internal cache folder when
     * that is unavailable. The extension is appended as given, so it must include its dot: ("a",
     * ".apk") ends in "/a.apk".
     */
    public String getSavePath(String fileName, String fileExtension) {
        File downloadFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (null != downloadFilesDir) {
            return downloadFilesDir.getAbsolutePath() + File.separator + fileName + fileExtension;
        }
        return context.getCacheDir().getAbsolutePath() + File.separator + fileName + fileExtension;
    }

    /**
     * Cancels any running animation, then animates from max(progress, maxProgress) to the remapped
     * value. Example with baseProgress 20, progress 5, maxProgress 0 and durationFactor 4: it runs
     * from 5 to 20 + 80 * 5 / 100 = 24, diffProgress is (20 - 5) / 20 = 0.75, and the duration is
     * 3000 ms. The only caller in this class calls it while the field baseProgress is above 0, so
     * the division has a non-zero denominator.
     */
    public static void animateProgress(final DownloadTaskManager downloadManger, final DownloadInfo downloadInfo, final int progress, final long totalBytes) {
        if (downloadManger.progressAnimator != null) {
            downloadManger.progressAnimator.cancel();
            downloadManger.progressAnimator = null;
        }

        // This local baseProgress is the animation's start value, not the field of the same name.
        int baseProgress = Math.max(progress, downloadManger.maxProgress);
        downloadManger.progressAnimator = ValueAnimator.ofInt(baseProgress, downloadManger.baseProgress + (100 - downloadManger.baseProgress) * progress / 100);
        // 减速插值
        downloadManger.progressAnimator.setInterpolator(new DecelerateInterpolator());
        // The shorter the gap between the start value and the field baseProgress, the shorter the
        // animation; a zero or negative result is raised to 1 ms.
        float diffProgress = (downloadManger.baseProgress - baseProgress) * 1.0f / downloadManger.baseProgress;
        long duration = Math.max((long) (downloadManger.durationFactor * diffProgress * 1000), 1);
        downloadManger.progressAnimator.setDuration(duration);
        downloadManger.progressAnimator.addUpdateListener(new ProgressUpdateListener(downloadManger, downloadInfo, totalBytes));
        // 启动动画
        downloadManger.progressAnimator.start();
    }

    /**
     * Does nothing when there is no animator. Clearing the field makes isAnimating false
     * afterwards.
     */
    public static void cancelAnimation(DownloadTaskManager downloadManger) {
        if (downloadManger.progressAnimator != null) {
            downloadManger.progressAnimator.cancel();
            downloadManger.progressAnimator = null;
        }
    }

    /**
     * Records progress as maxProgress even when there is no callback. The notification is updated
     * only for a known size; for example, totalBytes 2,000,000 at 40% gives currentBytes 800,000.
     */
    public static void notifyProgress(DownloadTaskManager downloadManger, DownloadInfo downloadInfo, int progress, long totalBytes) {
        downloadManger.maxProgress = progress;
        if (downloadManger.callback != null) {
            // 回调进度
            downloadManger.callback.onProgress(progress);
            // 使用通知更新下载进度
            if (totalBytes > 0) {
                int currentBytes = (int) (totalBytes / 100f * progress);
                DownloadNotifier.updateProgress(downloadInfo.getSavePath(),
                        downloadInfo.getPackageName(), progress,
                        currentBytes, (int) totalBytes);
            }
        }
    }

    public DownloadInfo startDownload(DownloadInfo downloadInfo) {
        // 创建下载任务
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(downloadInfo.getUrl());
        // The header is added only when the system default user agent is non-empty.
        if (!TextUtils.isEmpty(WebSettings.getDefaultUserAgent(context))) {
            // 设置User-Agent
            downloadTask.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
        }
        downloadTask.setPath(downloadInfo.getSavePath());

        ReportDependData data = reportData == null ? ClickTracker.Holder.INSTANCE.reportData : reportData;
        String savePath = downloadInfo.getSavePath();
        String title = downloadInfo.getTitle();
        String adId = downloadInfo.getAdId();
        String logId = downloadInfo.getLogId();
        String tagId = downloadInfo.getTagId();
        String packageName = downloadInfo.getPackageName();
        // 显示下载进度通知
        if (context != null && title != null) {
            // Notification state lives in DownloadNotifier's static fields keyed by
            // savePath.hashCode(), so two downloads to the same path share one notification. This
            // block runs only when a title is present.
            DownloadNotifier.context = context;
            int notificationId = savePath.hashCode();
            DownloadNotifier.titles.put(notificationId, title);
            DownloadNotifier.progresses.put(notificationId, 0);
            DownloadNotifier.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channelId");
            builder.setContentTitle(title).setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.xlx_voice_notification_icon).setWhen(System.currentTimeMillis())
                    .setOnlyAlertOnce(true).setVibrate(new long[]{0L}).setDefaults(8).setSound(null).setAutoCancel(true);
            Notification notification = builder.build();
            // Assigning rather than OR-ing replaces every flag the builder set, so the posted
            // notification carries only FLAG_ONGOING_EVENT.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            // From Android O a notification needs an existing channel, so the channel is created
            // before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channelId", "\u4e0b\u8f7d\u901a\u77e5", NotificationManager.IMPORTANCE_MIN);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0L});
                DownloadNotifier.notificationManager.createNotificationChannel(channel);
            }
            // The content intent is set after build(), so only the stored builder, which is used
            // for later updates, carries it; the first posted notification does not.
            builder.setContentIntent(DownloadNotifier.createContentIntent(data, notificationId, context, adId, logId, tagId, packageName));
            DownloadNotifier.builders.put(notificationId, builder);
            DownloadNotifier.notificationManager.notify(notificationId, notification);
        }
        // 设置下载监听
        this.downloadTask = downloadTask.setListener(new DownloadTaskListener(downloadInfo));
        // 启动下载任务
        this.downloadTask.start();
        // 使用键值对存储任务id
        SharedPreferences.Editor editor = preferences.edit();
        // Saved after start() under the same PrefKeyUtils.toKey(savePath) key that getTaskStatus
        // reads; apply() writes asynchronously.
        editor.putInt(PrefKeyUtils.toKey(downloadInfo.getSavePath()), this.downloadTask.getId());
        editor.apply();
        return downloadInfo;
    }

    /**
     * An inner class, so every callback reads and changes the outer manager's progress fields and
     * callback.
     */
    public class DownloadTaskListener extends FileDownloadLargeFileListener {
        public DownloadInfo downloadInfo;

        public DownloadTaskListener(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void started(BaseDownloadTask task) {
            super.started(task);
            DownloadLogger.log("downloadManger started");
        }

        /**
         * Cancels smoothing, reports the final file path and forces the notification to 100%;
         * nothing is reported when the callback is null.
         */
        @Override
        public void completed(BaseDownloadTask task) {
            cancelAnimation(DownloadTaskManager.this);
            // 下载完成
            if (callback != null) {
                callback.onCompleted(task.getUrl(), task.getTargetFilePath());
                DownloadNotifier.updateProgress(downloadInfo.getSavePath(), downloadInfo.getPackageName(), 100, 100, 100);
            }
        }

        @Override
        public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadLogger.log("downloadManger pending: soFarBytes = " + soFarBytes + " , totalBytes = " + totalBytes);
            if (callback != null) {
                // A negative result, for example from a negative totalBytes, is clamped to 0. With
                // smoothing on, the report never drops below maxProgress; it is the raw
                // percentage, not remapped, and it updates neither maxProgress nor the
                // notification.
                int progress = (int) ((double) soFarBytes * 100 / (double) totalBytes);
                if (progress < 0) {
                    progress = 0;
                }
                if (baseProgress > 0) {
                    callback.onProgress(Math.max(progress, maxProgress));
                } else {
                    callback.onProgress(progress);
                }
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
            DownloadLogger.log("downloadManger warn: ");
            cancelAnimation(DownloadTaskManager.this);
            // Resetting maxProgress lets the next progress update start from the real value
            // instead of being held at the old maximum.
            maxProgress = 0;
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            // Reports event code 3 with the URL and the error message; no DownloadCallback method
            // is called on error.
            DownloadLogger.log("downloadManger error: " + e.getMessage());
            cancelAnimation(DownloadTaskManager.this);
            String logParams = "";
            if (task != null) {
                logParams += "url:" + task.getUrl();
            }
            logParams = logParams + "    " + "errorMsg:" + e.getLocalizedMessage();
            // 下载错误
            ReportLogger.report(3, logParams, downloadInfo != null ? downloadInfo.getAdId() : "");
        }

        @Override
        public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            cancelAnimation(DownloadTaskManager.this);
            if (callback != null) {
                callback.onPaused();
            }
        }

        /**
         * With smoothing on (baseProgress above 0), the shown value is baseProgress + (100 -
         * baseProgress) * progress / 100 and is never below maxProgress; without smoothing the raw
         * percentage is shown.
         */
        @Override
        public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadLogger.log("downloadManger progress: soFarBytes = " + soFarBytes + " , totalBytes = " + totalBytes);
            // Unknown size: shows 0 and stops, leaving lastProgress untouched.
            if (totalBytes <= 0) {
                notifyProgress(DownloadTaskManager.this, downloadInfo, 0, totalBytes);
                return;
            }
            int progress = (int) (((double) soFarBytes) * 100 / ((double) totalBytes));
            // 需要平滑进度
            if (baseProgress > 0) {
                // A drop in the raw percentage means the download restarted, so the floor is
                // lowered to the new value.
                if (lastProgress != 0 && lastProgress > progress) {
                    // 重新下载
                    maxProgress = progress;
                }
                lastProgress = progress;
                // Once the raw value passes baseProgress it is shown directly after remapping; for
                // example, baseProgress 20 and progress 50 show 20 + 80 * 50 / 100 = 60.
                if (progress > baseProgress) {
                    cancelAnimation(DownloadTaskManager.this);
                    notifyProgress(DownloadTaskManager.this, downloadInfo, Math.max(baseProgress + (100 - baseProgress) * progress / 100, maxProgress), totalBytes);
                } else if (baseProgress > maxProgress) {
                    // The display has not yet reached baseProgress, so the animator fills the gap.
                    // While it runs, it is restarted only when the raw value has moved past what
                    // is already shown.
                    if (isAnimating(DownloadTaskManager.this)) {
                        if (progress > maxProgress) {
                            animateProgress(DownloadTaskManager.this, downloadInfo, progress, totalBytes);
                        }
                        return;
                    }
                    animateProgress(DownloadTaskManager.this, downloadInfo, progress, totalBytes);
                    return;
                } else if (isAnimating(DownloadTaskManager.this)) {
                    // The display has reached baseProgress but an animation is still running, so
                    // this update is dropped so as not to cut the animation short.
                    return;
                } else {
                    notifyProgress(DownloadTaskManager.this, downloadInfo, Math.max(baseProgress + (100 - baseProgress) * progress / 100, maxProgress), totalBytes);
                }
            } else {
                // 不需要平滑进度
                cancelAnimation(DownloadTaskManager.this);
                // Smoothing off: any leftover animation is stopped and the raw percentage is
                // shown.
                notifyProgress(DownloadTaskManager.this, downloadInfo, progress, totalBytes);
            }
        }
    }

    /**
     * Keeps the application context, so the manager does not hold on to an Activity.
     * FileDownloader.setup runs here, before any task is created.
     */
    public DownloadTaskManager(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = context.getSharedPreferences("xlx_voice_download_ids", Context.MODE_PRIVATE);
        // 初始化
        FileDownloader.setup(this.context);
        reportData = ClickTracker.getInstance().getReportData();

    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives completion with the final file path, progress as a 0 to 100 value, and pause
     * events; errors are not delivered here.
     */
    public interface DownloadCallback {
        void onCompleted(String url, String targetFilePath);

        void onProgress(int progress);

        void onPaused();
    }
}
