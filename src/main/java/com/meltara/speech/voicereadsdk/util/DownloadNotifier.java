package com.meltara.speech.voicereadsdk.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.bean.ReportDependData;

import java.util.HashMap;
import java.util.Map;

/**
 * The download notifications, one per save path (id = the path's hash). DownloadTaskManager
 * posts the first one; updates go through updateProgress.
 */
public class DownloadNotifier {
    public static Context context;
    public static NotificationManager notificationManager;
    public static final Map<Integer, String> titles = new HashMap<>();
    public static final Map<Integer, Integer> progresses = new HashMap<>();
    public static final Map<Integer, NotificationCompat.Builder> builders = new HashMap<>();

    public static void updateProgress(String savePath, String packageName, int progress, int currentBytes, int totalBytes) {
        if (savePath == null || notificationManager == null) {
            return;
        }
        int id = savePath.hashCode();
        NotificationCompat.Builder builder = builders.get(id);
        if (builder == null) {
            return;
        }
        progresses.put(id, progress);
        builder.setProgress(100, progress, false);
        builder.setContentText(progress >= 100 ? "下载完成" : progress + "%");
        notificationManager.notify(id, builder.build());
    }

    public static void notifyProgress(String savePath, String packageName, int progress, int currentBytes, int totalBytes) {
        updateProgress(savePath, packageName, progress, currentBytes, totalBytes);
    }

    /** Opens the app (the installed one, else this app) when the notification is tapped. */
    public static PendingIntent createContentIntent(ReportDependData data, int id, Context context, String adId,
                                                    String logId, String tagId, String packageName) {
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("adId", adId).putExtra("logId", logId).putExtra("tagId", tagId);
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
