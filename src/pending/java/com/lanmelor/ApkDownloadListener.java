/*
 * Handles WebView download requests by deriving an APK file name, starting a download into the
 * external cache folder "nmssp_download" and tracking it with a notification. The name comes from
 * the URL or the Content-Disposition header. A name already in the static downloadingApkList is
 * ignored, and the notification id is that name's index in the static notificationApkNames. The
 * download callback updates progress and, on finish, removes the name from the list and starts the
 * install. It then turns the notification into a tappable install entry, which a background thread
 * posts again. Exceptions are reported through ErrorReporter and never escape onDownloadStart.
 */
package com.lanmelor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.DownloadListener;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.alliance.ssp.ad.activity.SAAllianceWebViewActivity;
import com.alliance.ssp.ad.bean.Material;
import com.alliance.ssp.ad.bean.SAAllianceAdData;
import com.alliance.ssp.ad.download.DownloadHelper;

import java.io.File;
import java.util.ArrayList;

public final class ApkDownloadListener implements DownloadListener {
    public Context context;
    public String currentApkName = "";
    public AppPaths downloader = null;
    public TokenInfo2 tokenInfo = null;
    /**
     * Both lists are static, so every listener instance shares them. Names are only appended to
     * notificationApkNames, so indexOf keeps returning the first position and a repeated download
     * of the same name reuses its notification id.
     */
    public static ArrayList<String> downloadingApkList = new ArrayList<String>();
    public static ArrayList<String> notificationApkNames = new ArrayList<String>();
    /**
     * Per-instance counter for notifyWithRetry. onFinished resets it to zero, which restarts the
     * count for any thread still looping on this instance.
     */
    public int retryCount = 0;
    public NotificationManager notificationManager;
    public SAAllianceAdData adData;
    public Material material;
    public ApkDownloadListener(Context context, SAAllianceAdData mSAAllianceAdData) {
        this.context = context;
        adData = mSAAllianceAdData;
        material = adData.getMaterial();
    }
    /**
     * Lets the anonymous callback reach the outer instance's context.
     */
    public static Context getContext(ApkDownloadListener listener) {
        return listener.context;
    }
    @Override
    public final void onDownloadStart(String url, String ua, String cd, String mimetype, long contentLength) {
        try {
            // 跳过一次下载并复位标记
            if (SAAllianceWebViewActivity.skipNextDownload) {
                SAAllianceWebViewActivity.skipNextDownload = false;
                return;
            }
            String apkUrl = url;
            // Default name taken from the URL; the Content-Disposition parsing below may replace
            // it.
            currentApkName = FileUtils.getFileName(apkUrl);

            // Takes the text after the last '='. If there is no '=', lastIndexOf returns -1 and
            // the whole header is used. A null header throws and ends in the outer catch.
            // substring never yields null, so only the empty case, such as a header ending in '=',
            // reaches the URL fallback.
            String fileName2 = cd.substring(cd.lastIndexOf('=') + 1);
            if (fileName2 == null || fileName2.length() <= 0) {
                try {
                    final int downloadNotificationId1 = apkUrl.lastIndexOf("/") + 1;
                    // Takes the URL segment after the last '/' up to ".apk", so
                    // ".../files/game.apk?x=1" gives "game". Without ".apk", indexOf returns -1
                    // and substring throws. The error is reported and the FileUtils name is kept.
                    currentApkName = apkUrl.substring(downloadNotificationId1, apkUrl.indexOf(".apk", downloadNotificationId1));
                } catch (Exception e) {
                    ErrorReporter.getInstance().reportError("004","MyDownLoadListener 002: " + e.getMessage(), e);
                }
            } else {
                // For a form like filename*=UTF-8''game.apk, the text after '=' is
                // "UTF-8''game.apk". Stripping quotes and "UTF-8" leaves "game.apk".
                String name = fileName2.replace("'", "").replace("\"", "").replace("UTF-8", "");
                // Keeps the part after the last '/' or '\'. When neither is present, the max is -1
                // and the whole string is kept.
                name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
                if (name.contains(".apk")) {
                    // Used only when ".apk" appears. replace removes every occurrence, leaving the
                    // base name.
                    currentApkName = name.replace(".apk", "");
                }
            }
            String fileName3 = currentApkName + ".apk";
            // A second start for a name still in the list returns here, before any toast or
            // notification.
            if (downloadingApkList.contains(fileName3)) {
                AdLog.log ( "ADallianceLog",  "downloading downloadingApkList  downloadingApkList downloadingApkList " );
                return;
            }
            Toast.makeText(context, "正在下载app", Toast.LENGTH_LONG).show();
            final String path2 = context.getExternalCacheDir() + "/nmssp_download/";
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager = manager;
            // Notification channels exist from API 26. The channel has lights, vibration and sound
            // turned off.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("download_channel_id", "Download Channel", NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(false);
                channel.setVibrationPattern(new long[]{0});
                channel.enableVibration(false);
                channel.setSound(null, null);
                manager.createNotificationChannel(channel);
            }
                String displayName = material.getApkname();
                if((displayName == null) || (displayName.length() == 0)){
                    displayName = fileName3;
                }
                // The name is added before notify so that indexOf finds it and yields the id.
                notificationApkNames.add(fileName3);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download_channel_id")
                        .setSmallIcon(com.alliance.ssp.ad.R.drawable.nmadssp_icon_shuffle_on)
                        .setContentTitle("下载中 " + currentApkName + ".apk")
                        .setContentText(displayName)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setOngoing(true);
                builder.setSound(null);
                builder.setVibrate(null);
                builder.setVibrate(new long[]{0L});
                builder.setDefaults(8);
                // Posts an ongoing notification at max priority with no progress bar yet. The
                // title uses the file name and the text uses the material's APK name when one is
                // set.
                notificationManager.notify(notificationApkNames.indexOf(fileName3), builder.build());
                if (context != null) {
                    DownloadHelper downloadHelper = new DownloadHelper(context);
                        File file2 = new File(path2, fileName3);
                        // Start event for this ad request; the completion event at the end of
                        // onFinished uses the same first argument with 2 as the second.
                        ErrorReporter.getInstance().trackEvent(5,0, adData,adData.getCrequestid(),"");
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The APK is exposed through a FileProvider whose authority is the package
                        // name plus ".NMSSPFileProvider".
                        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName()+".NMSSPFileProvider", file2), "application/vnd.android.package-archive");
                        // setFlags replaces both flags added above, which is why the read grant is
                        // added again on the next line.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        PendingIntent installPendingIntent = null;
                        // From API 31 a mutability flag is required, so the immutable variant is
                        // chosen there.
                        if (Build.VERSION.SDK_INT >= 31) {
                            installPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            installPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        final PendingIntent pendingIntent = installPendingIntent;

                        // The name counts as downloading only from here on, and the callback acts
                        // only while it stays in the list.
                        downloadingApkList.add(fileName3);
                        final String fileName = fileName3;
                        final NotificationCompat.Builder notificationBuilder2 = builder;
                        DownloadCallback downloadCallback = new DownloadCallback() {
                            @Override
                            public final void onProgress(int total, int downloaded) {
                                // Progress calls are ignored once onFinished has removed the name.
                                if (downloadingApkList.contains(fileName)) {
                                    try {
                                        if (notificationBuilder2 != null) {
                                            // The multiply is done in float so large byte counts
                                            // do not overflow int, e.g. 49 of 50 gives 98. With
                                            // total 0 and downloaded 0 the result is NaN, which
                                            // casts to 0.
                                            int progress2 = (int) ((downloaded * 100.0f) / total);
                                            // From 98% on, the ongoing notification is cancelled;
                                            // onFinished later posts the completion notice under
                                            // the same id.
                                            if (progress2 >= 98) {
                                                notificationManager.cancel(notificationApkNames.indexOf(fileName));
                                            } else {
                                                notificationBuilder2.setProgress(100, progress2, false);
                                                notificationBuilder2.setContentText("下载" + progress2 + "%");
                                                notificationManager.notify(notificationApkNames.indexOf(fileName), notificationBuilder2.build());
                                            }
                                        }
                                    } catch (Exception e) {
                                        ErrorReporter.getInstance().reportError( "004","MyDownLoadListener 003: " + e.getMessage(), e);
                                    }
                                }
                            }

                            @Override
                            public final void onFinished() {
                                if (downloadingApkList.contains(fileName)) {
                                    // Removing the name lets a later onDownloadStart download it
                                    // again.
                                    downloadingApkList.remove(fileName);
                                }
                                retryCount = 0;
                                // The repost thread runs alongside the install call and the direct
                                // notify below.
                                new Thread(() -> notifyWithRetry(notificationBuilder2,fileName,pendingIntent)).start();
                                // The install is started right away, independent of the user
                                // tapping the notification.
                                DeviceUtils2.install(getContext(ApkDownloadListener.this), path2, fileName);
                                try {
                                    if (notificationBuilder2 != null) {
                                        // Ends the ongoing state and clears the progress bar, so
                                        // the notification can be dismissed and opens the
                                        // installer when tapped.
                                        notificationBuilder2.setContentTitle("下载完成 点击安装").setContentText(fileName).setProgress(0, 0, false).setOngoing(false);
                                        if (pendingIntent != null) {
                                            notificationBuilder2.setContentIntent(pendingIntent);
                                        }
                                        notificationManager.notify(notificationApkNames.indexOf(fileName), notificationBuilder2.build());
                                        try {
                                            // Blocks the callback's thread for 200 ms after
                                            // posting.
                                            Thread.sleep(200);
                                        } catch (InterruptedException e2) {
                                            ErrorReporter.getInstance().reportError( "004","MyDownLoadListener 007: " + e2.getMessage(), e2);
                                        }
                                    }
                                } catch (Exception e) {
                                    ErrorReporter.getInstance().reportError( "004","MyDownLoadListener 006: " + e.getMessage(), e);
                                }
                                ErrorReporter.getInstance().trackEvent(5,2, adData,adData.getCrequestid(),"");
                            }

                            public void notifyWithRetry(NotificationCompat.Builder notificationBuilder, String fileName, PendingIntent installPendingIntent) {
                                // Uncaught exceptions on this background thread go to
                                // NamedThreadFactory.DEFAULT_HANDLER.
                                Thread.currentThread().setUncaughtExceptionHandler(NamedThreadFactory.DEFAULT_HANDLER);
                                    // Posts the completion notification about every 400 ms until
                                    // the shared counter reaches five.
                                    while (retryCount < 5) { //执行5次通知
                                        retryCount += 1;
                                        try {
                                            try {
                                                Thread.sleep(400);
                                            } catch (InterruptedException e2) {
                                                ErrorReporter.getInstance().reportError( "004","MyDownLoadListener 004: " + e2.getMessage(), e2);
                                            }
                                            if (notificationBuilder != null) {
                                                notificationBuilder.setContentTitle("下载完成 点击安装").setContentText(fileName).setProgress(0, 0, false).setOngoing(false);
                                                if (installPendingIntent != null) {
                                                    notificationBuilder.setContentIntent(installPendingIntent);
                                                }
                                                notificationManager.notify(notificationApkNames.indexOf(fileName), notificationBuilder.build());
                                            }
                                        } catch (Exception e) {
                                            ErrorReporter.getInstance().reportError( "004","MyDownLoadListener 005: " + e.getMessage(), e);
                                        }
                                    }
                            }
                        };
                        // The callback is bound here. setTokenInfo pairs the file name with the
                        // source URL before the download starts.
                        AppPaths createRequest = AppPaths.create(downloadHelper, null, downloadCallback);
                        downloader = createRequest;
                        tokenInfo = new TokenInfo2(fileName, apkUrl);
                        createRequest.setTokenInfo(tokenInfo);
                        // downloadDir is static, so the most recent start sets it for all
                        // instances.
                        AppPaths.downloadDir = path2;
                        downloader.download(apkUrl, path2);
                    }
        } catch (Exception e) {
            // Any exception during setup, including a null header, is reported and logged here
            // instead of propagating to the WebView.
            ErrorReporter.getInstance().reportError( "004","MyDownLoadListener 001: " + e.getMessage(), e);
            AdLog.log("ADallianceLog", "MyDownLoadListener  MyDownLoadListener Exception"+e.getMessage());
        }
    }
}
