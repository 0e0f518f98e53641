package com.lanmelor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/** Status-bar notices of the app's file downloads, and the news reading progress events for the host. */
public class DownloadNotifier {
    private static final String CHANNEL = "download";

    /** Tells the user the package's download finished. */
    public static void showCompleted(Context context, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            if (nm != null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
            }
        }
        try {
            NotificationManagerCompat.from(context).notify(packageName.hashCode(),
                    new NotificationCompat.Builder(context, CHANNEL)
                            .setSmallIcon(android.R.drawable.stat_sys_download_done)
                            .setContentTitle("下载完成")
                            .setContentText(packageName)
                            .setAutoCancel(true)
                            .build());
        } catch (SecurityException ignored) {
            // no notification permission: nothing to show
        }
    }

    /** A news article page opened for a task source (an event for the host, NewsTracker). */
    public static void notifyPage(Context context, String sourceId, String sourceName, String url) {
        NewsTracker.track(context, url, sourceId, "page:" + sourceName);
    }

    /** The news reading goal of a task source reached. */
    public static void notifyStart(Context context, String sourceId, String sourceName) {
        NewsTracker.track(context, "", sourceId, "finished:" + sourceName);
    }
}
