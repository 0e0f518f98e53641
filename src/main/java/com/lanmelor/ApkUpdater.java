/*
 * Presenter that fetches a downloadable app from the server and gets it onto the device.
 * requestUpdate queries the service on an IO thread and hands the view a WzDownloadBean, or null
 * on a failed call or an error result. downloadAndInstall then launches the app if its package is
 * already installed, installs a finished download from the fixed local path, or downloads to that
 * path and installs once the download completes. installApk, on Android O and later, installs only
 * when unknown-source installs are allowed; otherwise it opens that permission's settings screen
 * instead.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.FileDownUtils;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.download.WzDownloadBean;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class ApkUpdater extends BasePresenter<UpdateView> {

    /**
     * 下载并安装
     */
    @LintSuppression("MissingPermission")
    public void downloadAndInstall(WzDownloadBean wzDownloadBean) {
        //要下载应用 -- 已安装
        if (AppUtils.isInstallApp(wzDownloadBean.getPackageName())) {
            // Already installed: open it and skip any download or install.
            AppUtils.launchApp(wzDownloadBean.getPackageName());
            return;
        }

        // Every bean is saved under the same file name, so both the completion check and the
        // download use this one path whatever the URL.
        String appDownPath = FilePathUtils.getTaskAppDownPath() + "/10000.apk";
        //要下载应用 -- 已下载完成
        if (FileDownUtils.isDownCompleted(wzDownloadBean.getAppDownUrl(), appDownPath)) {
            AppInfoUtils.installApk(appDownPath, XUtil.getContext());
            return;
        }

        // Only pending and completed act here: pending shows a message, and completed installs the
        // file at the finished task's path.
        FileDownUtils.startDownFile(wzDownloadBean.getAppDownUrl(), appDownPath, new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                showMessage("开始下载");
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                File saveFile = new File(task.getPath());
                installApk(saveFile);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            public void warn(BaseDownloadTask task) {

            }
        });
    }

    /**
     * 安装应用
     */
    @LintSuppression("MissingPermission")
    public void installApk(File file) {
        try {
            //判断是否是AndroidO以及更高的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager pm = XUtil.getContext().getPackageManager();
                // When the permission is missing the user is sent to settings, and no install is
                // attempted or retried from this method afterwards.
                boolean canInstall = pm.canRequestPackageInstalls();//适配安卓版
                if (!canInstall) {
                    //请求安装未知应用来源的权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + AppUtils.getPackageName()));
                    intent.putExtra("path", file.getPath());
                    // NEW_TASK is required to start an activity from a context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    XUtil.getContext().startActivity(intent);
                } else {
                    AppUtils.installApp(file);
                }
            } else {
                AppUtils.installApp(file);
            }
        } catch (Throwable err) {
            // Any failure, even an Error, is logged and swallowed, so the caller gets no signal
            // that the install failed.
            HzLogger.logError("app install fail", err);
        }
    }

    /**
     * 请求升级
     */
    public void requestUpdate() {
        // The request is built and subscribed on an IO worker, not on the caller's thread.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService2 apiService = getService(ApiService2.class);
                subscribe(apiService.getCenterDownload(RequestParams.create()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        showMessage(message);
                        // The view always gets a callback, and null stands for no usable download
                        // info.
                        view.onResult(null);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // getError true means the server reported a failure, so the body is not
                        // parsed.
                        if (!result.getError()) {
                            WzDownloadBean wzDownloadBean = result.getJavaBean(WzDownloadBean.class);
                            view.onResult(wzDownloadBean);
                        } else {
                            view.onResult(null);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the subscription in disposables lets it be disposed along with
                        // the presenter's other subscriptions.
                        disposables.add(d);
                    }
                });
            }
        });
    }

}
