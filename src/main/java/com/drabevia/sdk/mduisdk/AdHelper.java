package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.drabevia.sdk.mduisdk.model.AppInfo;
import com.lanmelor.ApkDownloader;
import com.lanmelor.PackageFilter;

/**
 * The partner task SDK's popups: the offer of one listed app (its reward and description), which
 * opens the app when it is installed and else downloads it.
 */
public class AdHelper {
    private final Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    public void showPopup(Activity activity, AppInfo appInfo, int index) {
        boolean installed = PackageFilter.isPackageInstalled(context, appInfo.getPackageName());
        new AlertDialog.Builder(activity)
                .setTitle(appInfo.getTitle())
                .setMessage(TextUtils.isEmpty(appInfo.getDesc()) ? "+" + appInfo.getReward() : appInfo.getDesc())
                .setPositiveButton(installed ? "打开" : "下载", (dialog, which) -> {
                    if (installed) {
                        PackageFilter.startApp(context, appInfo.getPackageName());
                    } else {
                        ApkDownloader.getInstance(context).startDownload(appInfo.getDownloadUrl(), appInfo.getTitle(), appInfo.getPackageName());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
