/*
 * Shows an app-update dialog for a VersionBean, downloads the new APK and hands it to the system
 * installer. initData looks up the views and loads a banner ad, bindContent fills the title and
 * text and picks the forced or optional layout, and initViews wires the buttons; the last two rely
 * on the views that initData assigns. Tapping update asks for storage permission, and downloadApk
 * then starts a download whose single shared listener drives the progress button, the downloading
 * flag and retryCount, retrying after the first two consecutive errors. A completed file is
 * checked as a package before installApk runs, and each step sends a numeric code to the optional
 * reporter.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.PorgressButton;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.lanmelor.AdLogger;
import com.lanmelor.AdUserConfig;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmelor.DownloadManagerHolder;
import com.lanmelor.FieldMarker;
import com.lanmelor.LintSuppress;
import com.lanmelor.PackageMatcher;
import com.lanmelor.PermissionChecker;
import com.lanmelor.PermissionResultCallback;
import com.lanmelor.Reporter;
import com.lanmelor.SimpleDownloadListener;
import com.lanmelor.UpgradeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 版本升级弹窗
 */
public class CheckVersionDialog extends AdDialog implements UpgradeCallback {
    public RoundFrameLayout bannerLayout;
    /**
     * Resolved once, when the class is initialized, so the string resource must be readable at
     * that point; the storage-permission callback shows it as a toast.
     */
    public static final String permissionTips=ResUtils.getString(R.string.hzwz_tips_app_update_permission);
    /**
     * 内容
     */
    public TextView contentText;
    /**
     * 标题
     */
    public TextView titleText;
    /**
     * 不更新、退出应用
     */
    public TextView leftGrayText;
    /**
     * 更新
     */
    public TextView rightRedText;
    /**
     * 下载进度按钮
     */
    public PorgressButton progressButton;
    /**
     * 操作区域
     */
    public RelativeLayout operateLayout;
    /**
     * 下载完成区域
     */
    public TextView finishText;
    /**
     * 版本信息
     */
    public VersionBean versionInfo;
    /**
     * 是否需要强制更新
     */
    public boolean forceUpdate;
    /**
     * 是否正在下载
     */
    public boolean downloading;

    /**
     * Created lazily by getDownloadListener and reused for every download, including retries and
     * repeat taps.
     */
    public SimpleDownloadListener downloadListener;
    /**
     * Not assigned anywhere in this class, and every use below checks it and versionInfo for null,
     * so the dialog still works without it. Codes sent: 1 on show, 2 for the update button, 3 for
     * the left button, 4 when a download starts, 5 for a valid package, and 6 for an invalid
     * package or a download error.
     */
    @FieldMarker
    public Reporter reporter;

    public CheckVersionDialog(Activity activity, VersionBean info) {
        super(activity);
        this.initDialog(info);

    }

    /**
     * Stores the version and blocks cancelling by an outside touch or by cancel; the key listener
     * below closes the remaining route.
     */
    public void initDialog(VersionBean info) {
        this.versionInfo = info;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setWindowLayout(Gravity.CENTER, 0.85f);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both press and release, so back never
                // closes the dialog.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }
    @Override
    public boolean isCountdownAllowed() {
        return false;
    }
    /**
     * Does nothing unless the context is a FragmentActivity, and in that case no download starts
     * either. When onPermissionsResult is called, the operate buttons give way to the progress
     * button (only while the dialog shows) and the download begins whatever anyDenied holds.
     * onPermissionsGranted only shows permissionTips.
     */
    public final void requestStoragePermission() {
        if(context.get() instanceof FragmentActivity){
            PermissionChecker.with(context.get())
                    .permission(PermissionUtils.getExternalStoragePermission(context.get()))
                    .callback(new PermissionResultCallback() {
                        @Override
                        public void onPermissionsResult(List<String> failedPermissions, boolean anyDenied) {
                            if (isShowing()) {
                                operateLayout.setVisibility(View.GONE);
                                progressButton.setVisibility(View.VISIBLE);
                            }
                            downloadApk();
                        }

                        @Override
                        public void onPermissionsGranted(List<String> deniedPermissions, boolean deniedForever) {
                            ToastUtils.toast(permissionTips);
                        }
                    });
        }
    }



    @Override
    public int getContentLayoutId() {
        return R.layout.layout_update_dialog_view;
    }

    /**
     * From API 26 on, the app must be allowed to request package installs; below that, the install
     * runs directly. If canRequestPackageInstalls is false, REQUEST_INSTALL_PACKAGES is requested.
     * The install then runs from onPermissionsResult, while onPermissionsGranted shows the
     * install-permission failure toast.
     */
    @LintSuppress("MissingPermission")
    public final void installApk(final String apkPath) {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = context.get().getPackageManager().canRequestPackageInstalls();
            if (b) {
                PackageMatcher.install(apkPath, getContext());
            } else {
                PermissionChecker.with(context.get()).permission(Manifest.permission.REQUEST_INSTALL_PACKAGES).callback(new PermissionResultCallback() {
                    @Override
                    public void onPermissionsResult(List<String> failedPermissions, boolean anyDenied) {
                        PackageMatcher.install(apkPath, getContext());
                    }

                    @Override
                    public void onPermissionsGranted(List<String> deniedPermissions, boolean deniedForever) {
                        ToastUtils.toast(R.string.hzwz_tips_install_permission_failed);
                    }
                });
            }
        } else {
            PackageMatcher.install(apkPath, getContext());
        }
    }
    @Override
    public void initViews() {
        // Left button: sends code 3, then acts after 200 ms on the main thread.
        leftGrayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != reporter && null != versionInfo) {
                    reporter.drawPages(versionInfo.getVersionId(), versionInfo.getVersionCode(), 3);
                }
             new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // In forced mode every tracked activity is finished and the process exits
                        // with status 0; otherwise the dialog just closes. bindContent hides this
                        // button in forced mode.
                        if (forceUpdate) {
                            XUtil.getActivityLifecycleHelper().finishAllActivity();
                            System.exit(0);
                        } else {
                            // The guard skips dismiss if the dialog already closed during the 200
                            // ms delay.
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                }, 200);
            }
        });
        rightRedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the permission path, whose callback begins the download; code 2 is sent
                // whatever the permission outcome.
                requestStoragePermission();
                if (null != reporter && null != versionInfo) {
                    reporter.drawPages(versionInfo.getVersionId(), versionInfo.getVersionCode(), 2);
                }
            }
        });
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the permission-and-download path again, which downloads to the same file
                // path and installs once the download completes.
                requestStoragePermission();
            }
        });
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a transfer is pending or in progress, so a second download of
                // the same path is not started. After a pause, warning or error, a tap restarts
                // the download.
                if (downloading) {
                    return;
                }
                downloadApk();
            }
        });
    }


    @Override
    public void onVersionInfo(VersionBean model) {

    }

    @Override
    public void onError(String msg) {

    }


    @Override
    public void onRequestError(String msg) {

    }


    /**
     * 安装包下载监听
     */
    public final SimpleDownloadListener getDownloadListener() {
        // Built on the first call; later calls return the same instance.
        if (downloadListener == null) {
            downloadListener = new SimpleDownloadListener() {
                @Override
                public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    // Switches the view to progress mode for every start, including automatic
                    // retries.
                    downloading = true;
                    finishText.setVisibility(View.GONE);
                    operateLayout.setVisibility(View.GONE);
                    progressButton.setVisibility(View.VISIBLE);
                    updateProgress(soFarBytes, totalBytes);
                }

                @Override
                public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = true;
                    // Any progress resets retryCount, so only errors with no progress between them
                    // count toward the limit of three.
                    retryCount = 0;
                    if (isShowing()) {
                        // The isShowing check skips view updates after the dialog is closed while
                        // the download continues.
                        updateProgress(soFarBytes, totalBytes);
                    }
                }

                @Override
                public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    downloading = false;

                }


                @Override
                public void completed(BaseDownloadTask task) {
                    //判断 安装包 合法
                    downloading = false;
                    // getPackageInfo returning null means the downloaded file does not parse as a
                    // package.
                    if (PackageMatcher.getPackageInfo(XUtil.getContext(), task.getPath()) == null) {
                        try {
                            //安装包 非法删除掉
                            File f = new File(task.getPath());
                            // A failed delete is only logged; the failure text is still shown
                            // below.
                            f.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != reporter && null != versionInfo) {
                            reporter.drawPages(versionInfo.getVersionId(), versionInfo.getVersionCode(), 6);
                        }
                        progressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating_fail));
                    } else {
                        // Shows finishText next to the progress button, starts installation, then
                        // sends code 5.
                        finishText.setVisibility(View.VISIBLE);
                        operateLayout.setVisibility(View.GONE);
                        progressButton.setVisibility(View.VISIBLE);
                        installApk(task.getPath());
                        if (null != reporter && null != versionInfo) {
                            reporter.drawPages(versionInfo.getVersionId(), versionInfo.getVersionCode(), 5);
                        }
                    }
                }

                @Override
                public void warn(BaseDownloadTask task) {
                    downloading = false;
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    AdLogger.logError("CheckVersionDialog", "下载失败---" + e.getMessage());
                    downloading = false;
                    if (null != reporter && null != versionInfo) {
                        reporter.refreshItemView(versionInfo.getVersionId(), versionInfo.getVersionCode(), 6, e.getMessage());
                    }
                    // Trace: errors 1 and 2 schedule a retry 2.5 s later; error 3 resets the
                    // counter to 0 and shows the failure text. That gives one attempt plus at most
                    // two automatic retries in a row.
                    retryCount++;
                    if (retryCount < 3) {
                        scheduleRetry();
                    } else {
                        retryCount = 0;
                        progressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating_fail));
                    }
                }

                public final void updateProgress(long soFarBytes, long totalBytes) {
                    // Zero or negative totalBytes, such as an unknown length, skips the update and
                    // avoids dividing by zero.
                    if (totalBytes <= 0) {
                        return;
                    }
                    // Example: 3,500,000 of 10,000,000 bytes gives 0.35 × 100 = 35, shown as
                    // "35%". Because of rounding, 99.6% reads as 100.
                    int progress = Math.round(soFarBytes * 1.0f / totalBytes * 100);
                    progressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating));
                    progressButton.setProgressText(progress + "%");
                    progressButton.setProgress(progress);
                }
            };
        }
        return downloadListener;
    }

    /**
     * Counts consecutive download errors since the last progress event; error compares it against
     * 3.
     */
    public int retryCount;

    /**
     * Copies an asset to newFile in 1 KB chunks. The result of createNewFile is ignored, and
     * FileOutputStream truncates any existing file. Returns false on IOException and true
     * otherwise.
     */
    public boolean copyAssetToFile(Context context, String orginFile, String newFile) {
        try {
            InputStream in = context.getAssets().open(orginFile);
            File outFile = new File(newFile);
            outFile.createNewFile();
            FileOutputStream out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int len = -1;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * versionInfo is dereferenced here without a null check, so it must already be set; the
     * constructor sets it.
     */
    public final void downloadApk() {
        if (null != reporter && null != versionInfo) {
            reporter.drawPages(versionInfo.getVersionId(), versionInfo.getVersionCode(), 4);
        }
        // The name joins the package name and the version name with no separator. For example,
        // com.example.app and 2.1.0 give ".../com.example.app2.1.0.apk". Retries and repeat taps
        // reuse this path.
        String apkPath = FilePathUtils.getUpdateApkDownPath() + "/" + AppUtils.getPackageName() +
                versionInfo.getVersionName() + ".apk";
        // Resets the button to 0% of 100 before the first listener callback arrives.
        progressButton.setDescText(ResUtils.getString(R.string.hzwz_text_updating));
        progressButton.setProgressText("0%");
        progressButton.setMaxProgress(100);
        // Every download shares the single listener returned by getDownloadListener.
        DownloadManagerHolder.getInstance().url(versionInfo.getAppDownUrl())
                .path(apkPath)
                .listener(getDownloadListener())
                .start();
    }

    @Override
    public void bindContent() {
        super.bindContent();
        this.contentText.setText(versionInfo.getDesc());
        String s = AdUserConfig.getAppVersionName();
        // Example: installed 1.2.0 and offered 1.3.0 give "V1.2.0-V1.3.0".
        this.titleText.setText("V" + s + "-V" + versionInfo.getVersionName());
        // The cast requires the update button's parent to be a RelativeLayout. The width is set on
        // the params and then applied through setLayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightRedText.getLayoutParams();
        // Only the value 1 means forced, and any other value is treated as optional. Forced mode
        // hides the left button (its exit text is still set) and sizes the update button to
        // dp_267. Optional mode shows both buttons, with the update button at dp_124.
        if (versionInfo.getIsForceUpdate() == 1) {
            forceUpdate = true;
            leftGrayText.setText(R.string.hzwz_text_exit_app);
            leftGrayText.setVisibility(View.GONE);
            layoutParams.width = (int) ResUtils.getDimens(R.dimen.dp_267);
        } else {
            leftGrayText.setVisibility(View.VISIBLE);
            forceUpdate = false;
            leftGrayText.setText(R.string.hzwz_text_not_update);
            layoutParams.width = (int) ResUtils.getDimens(R.dimen.dp_124);
        }
        rightRedText.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        // initViews, bindContent and the download listener use these views; run before this, they
        // would meet null fields.
        contentText = findViewById(R.id.tv_update_content);
        titleText = findViewById(R.id.tv_update_title);
        leftGrayText = findViewById(R.id.tv_left_gray);
        rightRedText = findViewById(R.id.tv_right_red);
        progressButton = findViewById(R.id.progress_button);
        operateLayout = findViewById(R.id.rl_operate);
        finishText = findViewById(R.id.tv_download_finish);
        bannerLayout = findViewById(R.id.bannerLayout);
        // Loads a banner ad into bannerLayout for the DialogCenter placement, passing 0 and null
        // as they stand.
        QuickManager.INSTANCE.showBannerAd( context.get(),bannerLayout,AdPlaceEnum.DialogCenter.getKey(),0,null);

    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }
    @Override
    public void onUpgradeFailed(String msg) {

    }
    public final void scheduleRetry() {
        // Handler() with no looper binds to the looper of the thread that runs error. downloadApk
        // then re-runs after 2500 ms with the same path and listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadApk();
            }
        }, 2500);
    }
    @Override
    public void show() {
        super.show();
        // Code 1 is sent only after super.show returns.
        if (null != reporter && null != versionInfo) {
            reporter.drawPages(versionInfo.getVersionId(), versionInfo.getVersionCode(), 1);
        }
    }

    /**
     * Holds appearance values (colors, text sizes, drawables, size, padding, gravity) as plain
     * fields with no behavior of its own.
     */
    public static class Style {
        public int titleTextColor;
        public int titleTextSize;
        public int contentTextColor;
        public int contentTextSize;
        public int leftTextColor;
        public int leftTextSize;
        public int rightTextColor;
        public int rightTextSize;
        public int progressColor;
        public Drawable backgroundDrawable;
        public Drawable leftBackground;
        public int progressTextColor;
        public Drawable rightBackground;
        public Drawable progressDrawable;
        public int progressTextSize;
        public int width;
        public int height;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public Drawable closeDrawable;
        public int gravity;
    }
}
