/*
 * Checks, when run, whether the APK at apkPath exists and, if it does, whether PackageUtils can
 * read a package name from it. An existing file with no readable package name is reported through
 * ReportLogger with error code 6, the expected package name and the owner's adId.
 */
package com.meltara.speech.voicereadsdk.download;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.report.ReportLogger;
import com.meltara.speech.voicereadsdk.util.PackageUtils;

import java.io.File;

/**
 * 在工作线程中检查下载的 apk 能否解析出包信息
 */
public class ApkCheckTask implements Runnable {
    public final String apkPath;
    public final String packageName;
    public final DownloadTask owner;

    public ApkCheckTask(DownloadTask owner, String apkPath, String packageName) {
        this.owner = owner;
        this.apkPath = apkPath;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // 读取校验文件
        boolean needCheck = false;
        // An exception from File.exists is swallowed, so an unreadable path simply skips the
        // check.
        try {
            needCheck = new File(apkPath).exists();
        } catch (Exception e) {
            // ignore
        }

        if (needCheck) {
            //检查 apk 是否可以获取到包名相关的信息
            if (TextUtils.isEmpty(PackageUtils.getApkPackageName(owner.appContext, apkPath))) {
                // 当前下载下来的包无效，进行上报
                ReportLogger.reportError(
                        6,
                        String.format("\"%s\" unable to resolve package info", packageName),
                        owner.adId
                );
            }

        }

    }
}
