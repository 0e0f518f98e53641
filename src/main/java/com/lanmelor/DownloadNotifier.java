package com.lanmelor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/** Status-bar notices of the app's file downloads. */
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
}
