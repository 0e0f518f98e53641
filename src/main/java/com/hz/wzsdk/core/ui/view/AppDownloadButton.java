/*
 * A FrameLayout button that shows and drives one app's download lifecycle and also has a separate
 * instant-open mode. Callers bind app data through setAppInfo or one of its wrappers, which store
 * the fields and ask DownloadManager for the status to paint. While the view is attached it is
 * registered with EventDispatcher, so a DownloadEvent for the same package repaints it on the main
 * thread. It also re-queries the status on attach and whenever the window becomes visible. A click
 * first reports statistics, then opens a quick page, starts or pauses a download behind a
 * storage-permission check, installs the file, or opens the installed app.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadEvent;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.lanmelor.AppContextHolder3;
import com.lanmelor.AppInfoUtils;
import com.lanmelor.EventDispatcher;
import com.lanmelor.BusSubscriber;
import com.lanmelor.JumpStatHelper;
import com.lanmelor.PermissionCallback;
import com.lanmelor.PermissionGrantListener;
import com.lanmelor.PermissionHelper;
import com.lanmelor.RecommendManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AppDownloadButton extends FrameLayout {

    /**
     * packageName is the key matched against each DownloadEvent and passed to DownloadManager;
     * together with versionCode it decides whether setAppInfo treats a new binding as a change.
     */
    public String packageName, downUrl, appName, appIcon;
    public RelativeLayout backLayout;

    public ProgressBar progressBar;
    public TextView descView;
    public float textSize;
    /**
     * Drawable resource ids read from XML attributes in the constructor, each with a default, and
     * applied per state by updateViewForStatus.
     */
    public int noTaskBgRes, updateBgRes, installedBgRes, progressDrawableRes;
    /**
     * Per-state text colors; OUT_SHELF and instant-open mode use fixed colors instead of these.
     */
    public int noTaskTextColor, pauseTextColor, downloadingTextColor, updateTextColor, downloadedTextColor, installedTextColor;
    /**
     * Falls back to the earn-now string when the attribute is missing or empty.
     */
    public String noTaskText;
    /**
     * appType 3 marks instant-open mode; bindAppInfo, setAppInfoByUser and setAppInfoWithDialog
     * all bind with type 0, which handleButtonClick routes to the automation path unless
     * userInitiated is set.
     */
    public int appId, appType, versionCode;

    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    public PermissionRefuseDialog permissionRefuseDialog;
    /**
     * Set in onDetachedFromWindow and cleared on attach; startDownload returns early while it is
     * true, so a late click or permission result cannot start a download for a view that has left
     * the window.
     */
    public boolean detached;//dismiss防止回调

    /**
     * -1 means no dialog source; values 0, 1 and 2 choose the action code sent to RecommendManager
     * on click, and only setAppInfoWithDialog assigns it.
     */
    public int dialogType = -1;
    public int funcType;   // 应用类型
    public String funcParam;   // 应用参数
    public String versionName; //版本名称
    /**
     * Nothing here resets it to false, so once set it holds for every later binding of this view.
     */
    public boolean userInitiated = false;  // 用户主动操作
    /**
     * Compared with 900000 and 900001 in handleButtonClick to pick the jump-stat tag.
     */
    public int pageForm;   // 点击来源


    public interface AppDownloadListener {

        void onStatusChanged(int downStaus);

        void onProgressChanged(int downProgress);

        void onErrorCode(int code);
    }

    public AppDownloadButton(@NonNull Context context) {
        this(context, null);
    }

    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styling attributes first, then inflates the layout and applies the no-task
     * background until a status is known.
     */
    public AppDownloadButton(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppDownloadButton);
        noTaskBgRes = typedArray.getResourceId(R.styleable.AppDownloadButton_no_task_bg,
                R.drawable.shape_common_button_r14_bg5);
        installedBgRes = typedArray.getResourceId(R.styleable.AppDownloadButton_installed_bg,
                R.drawable.shape_common_button_r14_bg4);
        progressDrawableRes = typedArray.getResourceId(R.styleable.AppDownloadButton_progressDrawable,
                R.drawable.shape_common_progress);
        updateBgRes = typedArray.getResourceId(R.styleable.AppDownloadButton_updateDrawable,
                R.drawable.shape_common_button_r15_bg1);


        textSize = typedArray.getDimensionPixelSize(R.styleable.AppDownloadButton_text_size,
                (int) ResUtils.getDimens(R.dimen.dp_12));
        noTaskTextColor = typedArray.getColor(R.styleable.AppDownloadButton_no_task_text_color,
                ResUtils.getColor(R.color.hzwz_color_ff48));
        downloadingTextColor = typedArray.getColor(R.styleable.AppDownloadButton_downloading_text_color,
                ResUtils.getColor(R.color.hzwz_color_ff48));
        pauseTextColor = typedArray.getColor(R.styleable.AppDownloadButton_pause_text_color,
                ResUtils.getColor(R.color.hzwz_color_ff48));
        updateTextColor = typedArray.getColor(R.styleable.AppDownloadButton_update_text_color,
                ResUtils.getColor(R.color.hzwz_color_09af));
        downloadedTextColor = typedArray.getColor(R.styleable.AppDownloadButton_downloaded_text_color,
                ResUtils.getColor(R.color.hzwz_color_ff48));
        installedTextColor = typedArray.getColor(R.styleable.AppDownloadButton_installed_text_color,
                ResUtils.getColor(R.color.hzwz_color_ffff));
        noTaskText = typedArray.getString(R.styleable.AppDownloadButton_no_task_text);
        if (TextUtils.isEmpty(noTaskText)) {
            noTaskText = ResUtils.getString(R.string.hzwz_text_earn_now);
        }
        // The TypedArray must not be read after recycle, so all attributes are pulled out before
        // this call.
        typedArray.recycle();
        // With attachToRoot true the call returns this view, so the lookups below search this
        // frame's inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_download_button,
                this, true);
        backLayout = view.findViewById(R.id.rl_back);
        backLayout.setBackground(ResUtils.getDrawable(noTaskBgRes));
        progressBar = view.findViewById(R.id.pb_progressbar);
        progressBar.setProgressDrawable(ResUtils.getDrawable(progressDrawableRes));
        descView = view.findViewById(R.id.tv_download_desc);
        // textSize was read in pixels, and TextView.setTextSize(float) takes scaled pixels, hence
        // the conversion back through DensityUtils.px2dip.
        descView.setTextSize(DensityUtils.px2dip(textSize));
        // Must follow the backLayout lookup, because initClickListener does nothing while
        // backLayout is null.
        initClickListener();
    }

    /**
     * 设置即时开模式
     */
    public void setInstantOpenState(int funcId, String funcOpt, String funcIcon, String funcName, String
            functionParam, int pageFormType) {
        // appType 3 makes updateViewForStatus always draw the instant-open style and makes clicks
        // go to QuickManager.start. funcOpt is stored in packageName, so a later setAppInfo
        // compares against it. versionCode is left as it was and no status refresh is made.
        appType = 3;
        funcType = funcId;
        funcParam = functionParam;
        appId = 0;
        packageName = funcOpt;
        appIcon = funcIcon;
        appName = funcName;
        pageForm = pageFormType;
        // Same styling as the appType 3 branch of updateViewForStatus; the two must be changed
        // together.
        backLayout.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_ffff6d24));
        progressBar.setVisibility(GONE);
        descView.setTextColor(Color.WHITE);
        descView.setText("秒开");
    }

    /**
     * 设置广告信息
     */
    public void setAppInfo(int type, int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl,
                           int pageForm) {
        // Same package and versionCode means nothing is stored and nothing is repainted, even when
        // type, downUrl or pageForm differ. For example, binding a package at version 5 a second
        // time with a new URL keeps the first URL. A fresh view holds a null package and version
        // 0, so binding a null package with version 0 also returns here.
        if (TextUtils.equals(packageName, this.packageName) && versionCode == this.versionCode) {
            return;
        }
        this.appType = type;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.versionCode = versionCode;
        this.downUrl = downUrl;
        this.appName = appName;
        this.appId = appId;
        this.pageForm = pageForm;
        // Repaints from DownloadManager's current status and progress for the new app.
        refreshStatus();
    }

    /**
     * 根据用户主动操作设置APP信息
     */
    public void setAppInfoByUser(int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl,
                                 int pageForm) {
        // Set before setAppInfo, so the flag changes even when that call returns early; it keeps
        // later clicks off the automation path.
        userInitiated = true;
        setAppInfo(0, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);

    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the views can be changed directly;
     * registration happens in onAttachedToWindow.
     */
    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(Object object) {
        // Takes any Object and keeps only DownloadEvents that carry an app.
        if (object == null || !(object instanceof DownloadEvent)) {
            return;
        }
        DownloadEvent downloadEvent = (DownloadEvent) object;
        if (downloadEvent.getApp() == null) {
            return;
        }
        DownloadApp downloadApp = downloadEvent.getApp();
        // Matches on package name alone, so an event for any version of the same package repaints
        // this button with the event's own status and progress.
        if (downloadApp != null && TextUtils.equals(downloadApp.getPackageName(), packageName)) {
            updateViewForStatus(downloadEvent.getStatus(), downloadEvent.getProgress());
        }
    }


    /**
     * 设置广告信息
     *
     * @param appId       广告id
     * @param packageName 包名
     * @param versionCode 版本号
     * @param appName     广告名称
     * @param appIcon     广告图标
     * @param downUrl     下载链接
     */
    public void bindAppInfo(int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl, int pageForm) {
        // Binds like setAppInfoByUser but leaves userInitiated unchanged, so a type-0 binding
        // still clicks into the automation path unless the flag was set earlier.
        setAppInfo(0, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);
    }


    /**
     * Taps within ClickUtils' fast-double-click window are dropped; setBtnCLickListener replaces
     * this listener entirely.
     */
    public void initClickListener() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    handleButtonClick();
                }
            });
        }
    }

    /**
     * 按钮点击处理
     */
    public void handleButtonClick() {
        // Runs before any other branch, so the report is sent even if the download is later
        // refused for a bad URL. Dialog types 0, 1 and 2 send action codes 3, 2 and 4. Types 0 and
        // 1 also track hideRecommendedNodes and raise the clickPopopDownload counter, which starts
        // from a default of 0; the third such click stores 3.
        if (this.dialogType == 0) {
            RecommendManager.getInstance().reportAction(appId, versionCode, versionName, 3, packageName);
            EventDispatcher.getInstance().track("hideRecommendedNodes");
            TodaySpUtils.putInt("clickPopopDownload",(TodaySpUtils.getInt("clickPopopDownload",0)+1));
        } else if (this.dialogType == 1) {
            RecommendManager.getInstance().reportAction(appId, versionCode, versionName, 2, packageName);
            EventDispatcher.getInstance().track("hideRecommendedNodes");
            TodaySpUtils.putInt("clickPopopDownload",(TodaySpUtils.getInt("clickPopopDownload",0)+1));
        }else if(this.dialogType == 2){
            RecommendManager.getInstance().reportAction(appId, versionCode, versionName, 4, packageName);
        }

        // Automation path: it reports the jump, opens the product-detail quick page and returns
        // before any download status is read, so no download starts here.
        if (!userInitiated && appType == 0) { // 自动化
            // 上报跳转统计
            if (pageForm == 900000) { // 任务列表跳转
                // A positive appId sends the full app data with a final argument of 1; otherwise
                // zeros and empty strings with a final argument of 2. The same split repeats for
                // both page sources in both branches.
                if (appId > 0) {
                    JumpStatHelper.getInstance().reportJump(appId, versionCode, versionName, packageName, 2,
                            "STAR_JUMP_TASK", 1);
                } else {
                    JumpStatHelper.getInstance().reportJump(0, 0, "",
                            "", 2, "STAR_JUMP_TASK", 2);
                }
            } else if(pageForm == 900001){
                if (appId > 0) {
                    JumpStatHelper.getInstance().reportJump(appId, versionCode, versionName, packageName, 2,
                            "STAR_JUMP_AD", 1);
                } else {
                    JumpStatHelper.getInstance().reportJump(0, 0, "",
                            "",2,  "STAR_JUMP_AD", 2);
                }
            }
            // The id string joins appId, "auto" and appType; appId 12 and appType 0 give
            // "12auto_0".
            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", appId + "auto" + "_" + appType);
            return;
        } else if (appType == 3) { // 即时开
            QuickManager.INSTANCE.start(getContext(), funcType, packageName, funcParam);
            // 上报跳转统计
            if (pageForm == 900000) { // 任务列表跳转
                if (appId > 0) {
                    JumpStatHelper.getInstance().reportJump(appId, versionCode, versionName, packageName, 2,
                            "STAR_JUMP_TASK", 1);
                } else {
                    JumpStatHelper.getInstance().reportJump(0, 0, "",
                            "", 2, "STAR_JUMP_TASK", 2);
                }
            }else if (pageForm == 900001){
                if (appId > 0) {
                    JumpStatHelper.getInstance().reportJump(appId, versionCode, versionName, packageName, 2,
                            "STAR_JUMP_AD", 1);
                } else {
                    JumpStatHelper.getInstance().reportJump(0, 0, "",
                            "", 2, "STAR_JUMP_AD", 2);
                }
            }

            // 打点记录
            DataApi.getInstance().reportPlayInfo(1, "", 0, "", packageName, appIcon, appName, 0);
            return;
        }
        // This status is read once, before any action below, and is reused by the final
        // updateStatusView.
        DownloadStatus downloadStatus = DownloadManager.instance.getDownloadStatus(packageName, appName, versionCode);
        switch (downloadStatus) {
            case NOT_TASK:
            case UPDATE:
                // The URL must be non-empty and pass RegexUtils.isURL. Otherwise a toast is shown
                // and the method returns without repainting, so the button keeps its current look.
                if (!StringUtils.isEmpty(downUrl) && RegexUtils.isURL(downUrl)) {
                    descView.setText(ResUtils.getString(R.string.hzwz_text_connecting));
                    startDownload();
                } else {
                    ToastUtils.toast(R.string.hzwz_tips_not_download);
                    return;
                }
                break;
            case DOWNLOADING:
                // Pausing needs no permission; resuming from PAUSE goes through startDownload and
                // its permission check again.
                DownloadManager.instance.pause(packageName);
                break;
            case PAUSE:
                startDownload();
                break;
            // If the app is installed with a lower version than versionCode it is installed again.
            // For example, installed 3 against bound 5 installs; installed 5 only repaints. The
            // stat task is queued before the install. Installs are keyed by appName concatenated
            // with packageName.
            case DOWNLOADED:// 需要自己去检测app是否已经安装了
                if (AppInfoUtils.isInstalled(packageName, getContext())) {
                    int currentVersion = AppInfoUtils.getVersionCode(AppContextHolder3.getContext(), packageName);
                    if (currentVersion < versionCode) {
                        PutStatHelper.getInstance().addTask(new PutStatHelper.StatTask(appType, appId, packageName, pageForm));
                        DownloadManager.instance.installApp(appName + packageName);
                    } else {
                        updateStatusView(downloadStatus);
                    }
                } else {
                    PutStatHelper.getInstance().addTask(new PutStatHelper.StatTask(appType, appId, packageName, pageForm));
                    DownloadManager.instance.installApp(appName + packageName);
                }
                break;
            // Type-0 apps record a throttled click stat and open the detail page with an id like
            // "12_0", which has no "auto" part; other types open the installed app directly.
            case INSTALLED:
                if (appType == 0) {
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.JXZ_CLICK.key, appName);
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", appId + "_" + appType);
                } else {
                    AppInfoUtils.openApp(packageName, getContext());
                }
                break;
        }
        // Paints the status read before the action; later changes caused by the action arrive
        // through onDownloadEvent.
        updateStatusView(downloadStatus);
    }

    /**
     * 自定义并开始下载
     */
    public void setAppInfoAndStart(int type, int appId, String packageName, int versionCode, String appName, String appIcon, String downUrl,
                                   int pageForm) {
        // Simulates a click only for NOT_TASK, PAUSE or UPDATE, so an active download is not
        // paused and an installed app is not opened. Each getDownloadStatus call queries
        // DownloadManager anew.
        userInitiated = true;
        setAppInfo(type, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);
        if (DownloadStatus.NOT_TASK == getDownloadStatus() || DownloadStatus.PAUSE == getDownloadStatus()
                || DownloadStatus.UPDATE == getDownloadStatus()) {
            handleButtonClick();
        }

    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        // The detached check comes first, so no permission prompt appears for a view that has left
        // the window.
        Log.d("pgaipcappdownload", "startDownload--->" + detached);
        if (detached) {
            return;
        }
        String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());

        if (!PermissionHelper.hasPermissions(getContext(), permissions)) {
            // In this callback, onPermissionsResult downloads without looking at the all flag, and
            // onPermissionsGranted with all true shows the refuse dialog.
            PermissionHelper.with(getContext())
                    .request(permissions)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(List<String> permissions, boolean all) {
                            Log.d("pgaipcappdownload", "onGranted--->" + all);
                            doDownload();
                        }

                        @Override
                        public void onPermissionsGranted(List<String> permissions, boolean all) {
                            Log.d("pgaipcappdownload", "onDenied--->" + all);
                            if (all) {
                                // The cast requires the view's context to be an Activity; any
                                // other context throws ClassCastException here.
                                permissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(
                                        (Activity) getContext(),
                                        "请打开文件读写权限，否则将无法使用此功能！",
                                        new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                            @Override
                                            public void onIgnore() {
                                                Log.d("pgaipcappdownload", "onIgnore--->" + all);
                                                permissionRefuseDialog.dismiss();
                                            }

                                            @Override
                                            public void onConfer() {
                                                Log.d("pgaipcappdownload", "onConfer--->");
                                                // A second request is made from the dialog: on grant
                                                // it dismisses the dialog and downloads; on deny it
                                                // does nothing and the dialog stays open.
                                                PermissionHelper.requestPermission((Activity) getContext(), permissions,
                                                        new PermissionGrantListener() {
                                                            @Override
                                                            public void onGranted() {
                                                                Log.d("pgaipcappdownload", "onConfer--->onGranted--->");
                                                                permissionRefuseDialog.dismiss();
                                                                doDownload();
                                                            }

                                                            @Override
                                                            public void onDenied() {
                                                                Log.d("pgaipcappdownload", "onConfer--->onGranted--->onDenied");
                                                            }
                                                        });
                                            }
                                        });
                            }
                        }
                    });
            // Returns so the download waits for the permission callbacks instead of running at
            // once.
            return;
        }
        doDownload();


    }

    /**
     * 获取下载状态
     */
    public DownloadStatus getDownloadStatus() {
        // Queries DownloadManager fresh on every call; nothing is cached.
        return DownloadManager.instance.getDownloadStatus(packageName, appName, versionCode);

    }

    /**
     * 更新按钮样式
     */
    public void updateStatusView(DownloadStatus downloadStatus) {
        // Takes the current progress from DownloadManager, so callers only supply the status.
        updateViewForStatus(downloadStatus, DownloadManager.instance.getProgress(packageName));

    }

    /**
     * 执行下载
     */
    public final void doDownload() {
        // Checks neither detached nor permissions, so callers must do that first. It queues the
        // stat task, builds a DownloadApp from the current fields and hands it to DownloadManager;
        // progress then comes back through onDownloadEvent.
        Log.d("pgaipcappdownload", "startDownloadTwo--->" + appType);
        PutStatHelper.getInstance().addTask(new PutStatHelper.StatTask(appType, appId, packageName, pageForm));
        DownloadApp downloadApp = new DownloadApp();
        downloadApp.setAppIcon(appIcon);
        downloadApp.setAppDownUrl(downUrl);
        downloadApp.setAppName(appName);
        downloadApp.setPackageName(packageName);
        downloadApp.setAppid(appId);
        downloadApp.setVersionCode(versionCode);
        downloadApp.setAppType(appType);
        DownloadManager.instance.download(downloadApp);
    }

    /**
     * 设置弹窗应用信息
     */
    public void setAppInfoWithDialog(int appId, String packageName, int versionCode, String
            appName, String appIcon, String downUrl, int pageForm, int dialogType, String versionName) {
        // These two fields are stored before setAppInfo, so they change even when the binding is
        // unchanged; versionName is assigned only here and stays null for other bindings.
        this.dialogType = dialogType;
        this.versionName = versionName;
        setAppInfo(0, appId, packageName, versionCode, appName, appIcon, downUrl, pageForm);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing detached lets startDownload work again after the view is re-attached.
        detached = false;
        // The isRegistered check avoids registering the same view twice.
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        // Refreshes because events sent while the view was detached were not received.
        if (!TextUtils.isEmpty(packageName)) {
            refreshStatus();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // After this the view gets no DownloadEvents until it is attached again.
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Re-reads the status whenever the window becomes visible, for an app that is bound.
        if (visibility == VISIBLE && !TextUtils.isEmpty(packageName)) {
            refreshStatus();
        }
    }

    /**
     * 根据下载状态更新广告界面
     */
    public void updateViewForStatus(DownloadStatus downloadStatus, int downProgress) {
        // Instant-open mode ignores the given status and progress.
        if (appType == 3) {
            backLayout.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_ffff6d24));
            progressBar.setVisibility(GONE);
            descView.setTextColor(Color.WHITE);
            descView.setText("秒开");
            return;
        }
        switch (downloadStatus) {
            case NOT_TASK:
                backLayout.setBackground(ResUtils.getDrawable(noTaskBgRes));
                progressBar.setVisibility(GONE);
                descView.setTextColor(noTaskTextColor);
                descView.setText(noTaskText);
                break;
            case DOWNLOADING:
                // The background is removed while the progress bar shows, so the progress drawable
                // fills the button; progress 42 reads "42%".
                backLayout.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(downProgress);
                descView.setTextColor(downloadingTextColor);
                descView.setText(downProgress + "%");
                break;
            case PAUSE:
                backLayout.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(downProgress);
                descView.setTextColor(pauseTextColor);
                descView.setText(ResUtils.getString(R.string.hzwz_text_continue_download));
                break;
            case DOWNLOADED:
                backLayout.setBackground(null);
                progressBar.setVisibility(VISIBLE);
                // Forced to 100 whatever progress was passed in.
                progressBar.setProgress(100);
                descView.setTextColor(downloadedTextColor);
                descView.setText(ResUtils.getString(R.string.hzwz_text_install));
                break;
            case INSTALLED:
                backLayout.setBackground(ResUtils.getDrawable(installedBgRes));
                progressBar.setVisibility(GONE);
                descView.setTextColor(installedTextColor);
                descView.setText(ResUtils.getString(R.string.hzwz_text_continue_earn));
                break;
            case UPDATE:
                backLayout.setBackground(ResUtils.getDrawable(updateBgRes));
                progressBar.setVisibility(GONE);
                descView.setTextColor(updateTextColor);
                descView.setText(ResUtils.getString(R.string.hzwz_text_update));
                break;
            // Uses fixed drawable, color and text that XML attributes cannot change; a status
            // missing from this switch leaves the view as it was.
            case OUT_SHELF:  //已下架
                backLayout.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r14_bg7));
                progressBar.setVisibility(View.GONE);
                descView.setTextColor(ResUtils.getColor(R.color.hzwz_color_cccc));
                descView.setText("已下架");
                break;

        }
    }

    /**
     * Replaces the double-click-filtered listener, so a tap no longer runs handleButtonClick
     * unless the new listener calls it.
     */
    public void setBtnCLickListener(OnClickListener onClickListener) {
        if (backLayout != null) {
            backLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 检测当前的广告状态
     */
    public void refreshStatus() {
        // Status and progress are both looked up from DownloadManager by the bound fields; the
        // progress lookup uses the package name alone.
        updateViewForStatus(DownloadManager.instance.getDownloadStatus(packageName, appName, versionCode),
                DownloadManager.instance.getProgress(packageName));
    }
}
