/*
 * Bridges a CustomWebView page to native features through @JavascriptInterface methods: sharing,
 * login and authorization, clipboard, package queries, encryption, proxied API requests, and
 * image, video and APK downloads. Results go back to the page as script strings passed to
 * evaluateJavascript2, which posts them onto an activity's UI thread. Many entry points first
 * replace weakActivity with the lifecycle helper's current activity when the held one is cleared
 * or destroyed. wRef keeps the activity captured at construction. Slow work runs on TaskExecutor's
 * IO pool or in download listeners, and BitmapSaveTarget, BitmapSaveTask and VideoSaveRequest call
 * back through the static helpers.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.HAesUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.web.CustomWebView;
import com.kwai.auth.ILoginListener;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge2 {
    /**
     * Tag used by the log calls in isItemDisabled, showRewardNotice and startWzPage.
     */
    public static final String LOG_TAG = "JsCallbackUtils";
    /**
     * The page that evaluateJavascript2 runs scripts in. It is read through the static getWebView
     * helper rather than directly.
     */
    public CustomWebView webView;
    /**
     * Written through setResponded and read through isResponded. requestApi tracks its own
     * answered state in a local flag instead of this field.
     */
    public boolean responded = false;
    /**
     * Target for UI-thread work, dialogs and Glide loads. Many methods replace it with the
     * lifecycle helper's current activity when it is cleared or destroyed, so later on it can
     * point at a different activity than the one the bridge was built with.
     */
    public WeakReference<Activity> weakActivity; // 持有 Activity 的弱引用
    /**
     * Strong reference to the activity taken at construction; it is never refreshed. startActivity
     * calls, package queries and the casts to Activity use it, so these still use the original
     * activity after weakActivity has moved on.
     */
    public Context wRef;
    /**
     * Set only by the fragment constructors. When it is non-null, taskGoBack pops this fragment
     * instead of finishing the activity.
     */
    public SupportFragment fragment;

    /**
     * Set from native code through setFromMine and returned to the page by isFromMine. It is 0
     * until set.
     */
    public int fromMine = 0;

    /**
     * Page type given at construction and returned by getH5Type. It stays 0 for the constructors
     * that omit it.
     */
    public int h5Type;

    /**
     * Both weakActivity and wRef come from the same activity here. Because wRef is a strong field,
     * the activity stays reachable for as long as the bridge does.
     */
    public JsBridge2(CustomWebView x5WebView, Activity activity) {
        webView = x5WebView;
        weakActivity = new WeakReference<>(activity);
        wRef = weakActivity.get();
    }

    public JsBridge2(CustomWebView x5WebView, Activity activity, int h5Type) {
        webView = x5WebView;
        weakActivity = new WeakReference<>(activity);
        this.h5Type = h5Type;
        wRef = weakActivity.get();
    }

    /**
     * The activity is read from the fragment once, at construction. Popping the fragment later
     * does not update wRef.
     */
    public JsBridge2(CustomWebView x5WebView, SupportFragment fragment) {
        webView = x5WebView;
        this.fragment = fragment;
        weakActivity = new WeakReference<>(fragment.getActivity());
        wRef = weakActivity.get();
    }

    public JsBridge2(CustomWebView x5WebView, SupportFragment fragment, int h5Type) {
        webView = x5WebView;
        this.fragment = fragment;
        weakActivity = new WeakReference<>(fragment.getActivity());
        this.h5Type = h5Type;
        wRef = weakActivity.get();
    }

    /**
     * Opens url in an external viewer with ACTION_VIEW in a new task. An empty value, or the
     * literal text undefined that a missing JS argument can arrive as, is ignored.
     */
    @JavascriptInterface
    public void Browser(String url) {
        System.out.println("--------Browser-----------" + url);
        if (TextUtils.isEmpty(url) || "undefined".equals(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wRef.startActivity(intent);
    }

    // 在 UI 线程中执行 js 脚本
    public void evaluateJavascript2(final String script) {
        // runOnUiThread needs a live activity, so a cleared or destroyed reference is first
        // replaced with the current foreground activity. The next call assumes the helper returns
        // one.
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        weakActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The script's return value is ignored, so callers get no confirmation. Callers
                // prefix scripts with "javascript:", which JS parses as a statement label, so the
                // rest runs as ordinary script.
                getWebView(JsBridge2.this).evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                    }
                });
            }
        });
    }

    /**
     * 发送下载结果
     *
     * @param isSuccess          是否下载成功
     * @param base64             回传的文件地址
     * @param onDownloadListener 下载结果回调
     */
    public final void sendDownloadResult(boolean isSuccess, String base64, String onDownloadListener) {
        // An empty callback name means the page asked for no result, so nothing is sent.
        if (TextUtils.isEmpty(onDownloadListener)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // Success gives status 1 and failure gives -1. For example, success for path p runs
            // onDownloadListener('{"status":1,"filePath":"p"}').
            if (isSuccess) {
                json.put("status", 1);
            } else {
                json.put("status", -1);
            }
            // filePath holds whatever the caller passes: the source url from the image and video
            // savers, or the base64 data itself from saveBase64File.
            json.put("filePath", base64);
            evaluateJavascript2("javascript:" + onDownloadListener + "('" + json + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Walks every installed package and matches by substring rather than equality, so any package
     * name that contains the QQ package name counts. openQqChat relies on this before opening a
     * chat link.
     */
    public final boolean isQqInstalled() {
        List<PackageInfo> packageInfoList = wRef.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.contains("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts modType only if it equals one of four values configured in ContentConfig. toNavTab
     * returns silently for any other value.
     */
    public final boolean isValidModType(int modType) {
        return modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url();
    }

    /**
     * A null config selects the overload that shows the default panel; otherwise the given config
     * drives the panel. wRef is cast to Activity, which matches what every constructor stores.
     */
    public void shareWithConfig(ShareConfigBean shareInfo) {
        if (shareInfo == null) {
            //没有配置时，显示默认的分享面板
            ShareManager.INSTANCE.share((Activity) wRef, ShareLoc.H5, null);
        } else {
            //显示自定义配置的分享面板
            ShareManager.INSTANCE.share((Activity) wRef, ShareLoc.H5, shareInfo, null);
        }
    }

    /**
     * Starts phone binding with an empty second argument and no listener, so no result reaches the
     * page.
     */
    @JavascriptInterface
    public void bindPhone() {
        HZWzLogin.startBindPhone((Activity) wRef, "", null);
    }

    @JavascriptInterface
    public void clearCache() {

    }

    /**
     * Only a cleared reference is swapped for the current activity here. A destroyed but
     * still-referenced activity is finished as is.
     */
    @JavascriptInterface
    public void closeRedBooks() {
        if (weakActivity == null || weakActivity.get() == null) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        AdLogger.logDebug("pgaipcjsandroid", weakActivity.get() + "  --->");
        weakActivity.get().finish();
    }

    /**
     * 调用微信客服
     */
    @JavascriptInterface
    public void contactWxCustomer() {
        // Opens the default service channel, then records the entry through DelayPutStatHelper.
        ContactServiceManager.getInstance().openDefaultService();
        DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "h5页面(进入 [链接地址])");
    }

    /**
     * Opens url in the in-app WebViewActivity with only the url extra; openWeb and toNativeWeb
     * also pass showBanner (and a title).
     */
    @JavascriptInterface
    public void contractCustomer(String url) {
        Intent intent = new Intent(wRef, WebViewActivity.class);
        intent.putExtra("url", url);
        wRef.startActivity(intent);
    }

    /**
     * Writes the text to the system clipboard under a fixed label and confirms with a toast.
     * setClipboardData copies through ClipboardUtils without a toast.
     */
    @JavascriptInterface
    public void copyWebText(String text) {
        ClipboardManager systemService = (ClipboardManager) wRef.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", text);
        systemService.setPrimaryClip(myClip);
        ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_tips_copy_success);
    }

    /**
     * Decrypts objStr with HAesUtils using the key from RequestParams.getAesKey, the same key
     * source that encrypt uses.
     */
    @JavascriptInterface
    public String decrypt(String objStr) {
        return HAesUtils.decrypt(objStr, RequestParams.getAesKey());
    }

    /**
     * Downloads an app package described by a DownloadApp JSON string and hands the file to the
     * installer when it completes. Progress and errors go to the JS function named by
     * onDownloadListener, if one is given.
     */
    @JavascriptInterface
    public void downloadFile(final String downloadApp, final String onDownloadListener) {
        //下载文件
        final DownloadApp app = GsonUtils.fromJson(downloadApp, DownloadApp.class);
        // A null parse result or a missing download url stops here with a toast. The page's
        // callback is not called in that case.
        if (app == null || TextUtils.isEmpty(app.getAppDownUrl())) {
            ToastUtils.toast("数据异常");
            return;
        }
        try {
            if (TextUtils.isEmpty(app.getAppDownUrl())) {
                return;
            }
            // The file name is the url's last path segment, or the url's hashCode when there is
            // none. For example, .../files/a.apk becomes downloadRoot/a.apk, and a url with no
            // segment might become downloadRoot/-1234. Two urls ending in the same segment write
            // to the same path.
            String downloadRoot = new File(StorageUtils.getDownloadRoot(), "wz/down/app/").getAbsolutePath();
            String lastPathSegment = Uri.parse(app.getAppDownUrl()).getLastPathSegment();
            String fileName;
            if (!TextUtils.isEmpty(lastPathSegment)) {
                fileName = downloadRoot + "/" + lastPathSegment;
            } else {
                fileName = downloadRoot + "/" + app.getAppDownUrl().hashCode();
            }
            FileDownloadListener downloadListener = new FileDownloadListener() {

                @Override
                public void warn(BaseDownloadTask task) {

                }

                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // 等待
                }

                // Percent is rounded to the nearest whole number: 512 of 2048 bytes gives
                // round(25.0) = 25. A total of 0 or less reports 0. Progress messages carry
                // progress and packageName but no status key, while error messages carry only
                // status.
                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // 下载进度
                    int progress = totalBytes > 0 ? Math.round(soFarBytes * 1.0f / totalBytes * 100) : 0;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("progress", progress);
                        json.put("packageName", app.getPackageName());
                        if (!TextUtils.isEmpty(onDownloadListener)) {
                            evaluateJavascript2("javascript:" + onDownloadListener + "('" + json + "')");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                public void completed(BaseDownloadTask task) {
                    // Completion only launches the installer. No success message is sent to the
                    // page.
                    AppUtils.installApp(new File(fileName));
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    JSONObject json = new JSONObject();
                    try {
                        // Only the status code of DownloadStatus.ERROR is sent; the throwable
                        // itself is not passed to the page.
                        json.put("status", DownloadStatus.ERROR.getStatus());
                        if (!TextUtils.isEmpty(onDownloadListener)) {
                            evaluateJavascript2("javascript:" + onDownloadListener + "('" + json + "')");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            };
            DownloadManagerHolder
                    .getInstance()
                    .createTask(app.getAppDownUrl())
                    .toFile(fileName)
                    .setListener(downloadListener)
                    .setProgressInterval(500)
                    .setRetryCount(3)
                    .build()
                    .start();
            DownloadManagerHolder.getInstance().enqueue(downloadListener, false);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.toast("下载失败，请重试!");
        }
    }

    /**
     * Registers the push callback with com.lanmelor.ShareManager, a different class from the
     * imported ShareManager used for sharing elsewhere, and then builds the record request on the
     * IO pool. The callback receives status 1 on success, or -1 with errMsg on failure or when the
     * installed app cannot handle the request.
     */
    @JavascriptInterface
    public void dyPushVideo(final String onPushListener, final String title, final String desc, final String appId, final String appUrl) {
        //打开抖音拍摄页，并挂载小程序信息
        com.lanmelor.ShareManager.getInstance().pushVideo(new PushCallback() {
            @Override
            public void onSuccess() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", 1);
                    if (!TextUtils.isEmpty(onPushListener)) {
                        evaluateJavascript2("javascript:" + onPushListener + "('" + json + "')");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String extra) {
                JSONObject json = new JSONObject();
                try {
                    json.put("status", -1);
                    json.put("errMsg", extra);
                    if (!TextUtils.isEmpty(onPushListener)) {
                        evaluateJavascript2("javascript:" + onPushListener + "('" + json + "')");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The request carries the mini-app title, description, id and url, a fixed state and a
        // caller entry activity name. The SDK object is created from weakActivity as it currently
        // stands.
        TaskExecutor.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ShareOpenApi douYinApi = com.bytedance.sdk.open.douyin.a.create(weakActivity.get());
                OpenRecord.Request request = new OpenRecord.Request();
                MicroAppInfo microAppInfo = new MicroAppInfo();
                microAppInfo.setAppTitle(title);
                microAppInfo.setDescription(desc);
                microAppInfo.setAppId(appId);
                microAppInfo.setAppUrl(appUrl);
                request.mMicroAppInfo = microAppInfo;
                request.mState = "state";
                request.callerLocalEntry = "com.hz.wzsdk.core.douyin.DouYinEntryActivity";
                // A missing API object or no preview support sends status -1 with an upgrade
                // message. This branch evaluates the script without checking the callback name.
                if (douYinApi != null && douYinApi.isSupportPreview()) {
                    douYinApi.handleOpenRecord(request);
                } else {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", -1);
                        json.put("errMsg", "抖音版本不支持此功能，请升级版本");
                        evaluateJavascript2("javascript:" + onPushListener + "('" + json + "')");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches and saves the image on whatever thread calls it; saveImg reaches it from the
     * permission callback. The result is only logged and never sent to the page.
     */
    public final void saveImageFromUrl(final String url) {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        //获取网络图片并保存到相册
        Bitmap bitmap = ImageUtils.getBitmap(url);
        // A refreshed weakActivity is used here, so the save works even if the original activity
        // is gone, provided some activity is current.
        boolean saveSuccess = ImageUtils.saveFile(weakActivity.get(),bitmap);
        if (saveSuccess) {
            AdLogger.logError("pgaipcjsandroid", "图片保存成功--->" + saveSuccess);
        } else {
            AdLogger.logError("pgaipcjsandroid", "图片保存失败--->" + saveSuccess);
        }

    }

    /**
     * 数据加密
     *
     * @param dataJson 待加密的数据
     */
    @JavascriptInterface
    public String encrypt(String dataJson) {
        return HAesUtils.encrypt(dataJson, RequestParams.getAesKey());
    }

    /**
     * Shows an exit dialog with content from the page on the UI thread. When the dialog reports
     * finish, taskGoBack pops the fragment or finishes the activity. weakActivity is used without
     * the refresh check.
     */
    @JavascriptInterface
    public void exitH5StyleDialog(final String content) {
        weakActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                H5StyleExitDialog exitDialog = new H5StyleExitDialog(weakActivity.get(), content, new H5StyleExitDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        taskGoBack();
                    }
                });
                exitDialog.show();
            }
        });

    }

    @JavascriptInterface
    public String getAppId() {
        return AdUserConfig.getAppSha1();
    }

    /**
     * If both the held activity and the current one are null, the resulting NullPointerException
     * is caught and an empty string is returned.
     */
    @JavascriptInterface
    public String getAppPackageName() {
        String packageName = "";
        try {
            if (weakActivity == null || weakActivity.get() == null ||
                    weakActivity.get().isDestroyed()) {
                weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
            }
            Activity activity = weakActivity.get();
            return activity.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Reads the clipboard twice, once for the empty check and once to convert to String. Empty or
     * missing text returns "".
     */
    @JavascriptInterface
    public String getClipboardData() {
        AdLogger.logDebug("pgaipcjsandroid", " getClipboardData--->");
        if (!TextUtils.isEmpty(ClipboardUtils.getText())) {
            return ClipboardUtils.getText().toString();
        }
        return "";
    }

    /**
     * Starts from RequestParams.build(null) and adds the token. devId is added only when user info
     * is loaded, so without it the key is absent from the JSON.
     */
    @JavascriptInterface
    public String getCommonParams() {
        Map<String, Object> params = RequestParams.build(null);
        params.put("token", RequestParams.getToken());
        if (UserManager.getInstance().getMineInfo() != null) {
            params.put("devId", UserManager.getInstance().getMineInfo().getDevId());
        }
        return GsonUtils.toJson(params);
    }

    /**
     * Reads the DOUYIN_APP_ID meta-data entry from this app's own package. A failed package lookup
     * returns "".
     */
    @JavascriptInterface
    public String getDouYinKey() {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        Activity activity = weakActivity.get();
        PackageManager packageManager = activity.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.
                    getApplicationInfo(activity.
                            getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // Bundle.getString returns null when the key is absent, so the page can receive null
            // rather than "".
            String douYinAppKey = bundle.getString("DOUYIN_APP_ID");
            AdLogger.debug("DOUYIN_APP_ID=" + douYinAppKey);
            return douYinAppKey;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the first install time in epoch milliseconds, or 0 if the package is not found or
     * the lookup throws.
     */
    @JavascriptInterface
    public long getFirstInstallTime(String packName) {
        try {
            return wRef.getPackageManager().getPackageInfo(packName,0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @JavascriptInterface
    public int getH5Type() {
        return h5Type;
    }

    /**
     * Same lookup as getFirstInstallTime, but returns the last update time. It is 0 on any
     * failure.
     */
    @JavascriptInterface
    public long getLastInstallTime(String packName) {
        try {
            return wRef.getPackageManager().getPackageInfo(packName,0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Any Throwable while parsing yields an empty string.
     */
    @JavascriptInterface
    public String getParams(String params) {
        try {
            return RequestParams.parseParams(params);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * Errors are swallowed without logging and "" is returned; getUserToken does the same but
     * prints the stack trace.
     */
    @JavascriptInterface
    public String getUid() {
        try {
            return WZParameterUtils.getUId();
        } catch (Throwable e) {
        }
        return "";
    }

    @JavascriptInterface
    public String getUrl() {
        return DomainPoolManager.getInstance().getBaseUrl();
    }

    /**
     * Serializes the MineInfo cached in UserManager. It returns "" when none is loaded.
     */
    @JavascriptInterface
    public String getUserInfo() {
        //获取用户中心信息
        MineInfo mineInfo = UserManager.getInstance().getMineInfo();
        if (mineInfo == null) {
            return "";
        }
        return GsonUtils.toJson(mineInfo);
    }

    @JavascriptInterface
    public String getUserToken() {
        try {
            return RequestParams.getToken();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The version code and name are fixed literals, not read from PackageManager.
     */
    @JavascriptInterface
    public int getVersionCode() {
        return 43002;
    }

    @JavascriptInterface
    public String getVersionName() {
        return "4.3.0.2";
    }

    @JavascriptInterface
    public int getWzSdkType() {
        return ContentConfig.getWz_sdk_type();
    }

    public void setFromMine(int fromMine) {
        this.fromMine = fromMine;
    }

    /**
     * Returns true on the first call and writes false in the same call, so every later call
     * returns false for as long as the MmkvStore default store keeps the value.
     */
    @JavascriptInterface
    public boolean isFirstOpen() {
        boolean isFirstRedBook = MmkvStore.getDefault().getBoolean("isFirstRedBook", true);
        if (isFirstRedBook) {
            MmkvStore.getDefault().putBoolean2("isFirstRedBook", false);
        }
        return isFirstRedBook;
    }

    @JavascriptInterface
    public int isFromMine() {
        return fromMine;
    }

    /**
     * An empty package name returns false without querying AppUtils.
     */
    @JavascriptInterface
    public boolean isInstallApk(String packName) {
        AdLogger.logDebug("pgaipcjsandroid", " isInstallApk packName--->" + packName);
        if (!TextUtils.isEmpty(packName)) {
            return AppUtils.isInstallApp(packName);
        }
        return false;
    }

    @JavascriptInterface
    public boolean isItemDisabled(String name) {
        AdLogger.logDebug(LOG_TAG, "isItemDisabled----" + name);
        return RiskControlManager.getInstance().isItemBlocked(name);
    }

    /**
     * Converts ShareHelper's authorization check into 1 or 0 for the page. wRef is cast to
     * Activity.
     */
    @JavascriptInterface
    public int isWechatAuth() {
        return ShareHelper.isAuthorized((Activity) wRef, 1000) ? 1 : 0;
    }

    /**
     * An empty url reports failure at once with a toast and status -1. Otherwise Glide loads the
     * image as a bitmap with no transformation, and BitmapSaveTarget saves it on the IO pool and
     * reports to onDownloadListener.
     */
    public final void saveImageWithCallback(String url, String onDownloadListener) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast("下载地址为空");
            sendDownloadResult(false, url, onDownloadListener);
            return;
        }
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // Glide is bound to the refreshed activity, so the load follows that activity's lifecycle.
        // BitmapSaveTarget uses CustomTarget's no-argument constructor, which asks for the
        // original image size.
        Glide.with(weakActivity.get()).
                asBitmap().
                dontTransform().
                load(url).
                into(new BitmapSaveTarget(this, url, onDownloadListener));
    }

    /**
     * Starts Kwai authorization in code mode for the kwai_app platform. The JS callback receives
     * status -3 on cancel and -2 on authorization failure. It receives 1 after KsAuthLoginRequest
     * succeeds with the returned code, and -1 if that request throws.
     */
    @JavascriptInterface
    public void ksAuthLogin(final String authCallback) {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        ArrayList<String> platforms = new ArrayList<>(1);
        platforms.add("kwai_app");
        KwaiAuthRequest request = new KwaiAuthRequest.Builder()
                .setState("1234")
                .setAuthMode("code")
                .setLoginType(1)
                .setPlatformArray(platforms.toArray(new String[platforms.size()]))
                .build();
        KwaiAuthAPI.getInstance().sendRequest(weakActivity.get(), request, new ILoginListener() {
            @Override
            public void onCancel() {
                Log.i("TAG", "取消快手授权");
                JSONObject json = new JSONObject();
                try {
                    json.put("status", -3);
                    if (!TextUtils.isEmpty(authCallback)) {
                        evaluateJavascript2("javascript:" + authCallback + "('" + json + "')");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String state, int errCode, String errMsg) {
                Log.i("TAG", "快手授权失败=" + errCode);
                JSONObject json = new JSONObject();
                try {
                    json.put("status", -2);
                    if (!TextUtils.isEmpty(authCallback)) {
                        evaluateJavascript2("javascript:" + authCallback + "('" + json + "')");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(@NonNull final InternalResponse response) {
                Log.i("KwaiAuth", "kscode received");
                TaskExecutor.getInstance().executeIo(new Runnable() {
                    @Override
                    public void run() {
                        // The request with the returned code runs on the IO pool, off the SDK's
                        // callback thread.
                        KsAuthLoginRequest loginRequest = new KsAuthLoginRequest(response.getCode());
                        try {
                            loginRequest.requestWithSkType("YOUR_APP_KEY", new ResponseCallback3() {
                                @Override
                                public void onSuccess(String result) throws Throwable {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("status", 1);
                                        if (!TextUtils.isEmpty(authCallback)) {
                                            evaluateJavascript2("javascript:" + authCallback + "('" + json + "')");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Throwable t) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("status", -1);
                                if (!TextUtils.isEmpty(authCallback)) {
                                    evaluateJavascript2("javascript:" + authCallback + "('" + json + "')");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void log(String msg) {
        AdLogger.logDebug("webLog", msg);
    }

    /**
     * Launches the app by package name. An empty name is ignored without feedback.
     */
    @JavascriptInterface
    public void openInstallApk(String packName) {
        AdLogger.logDebug("pgaipcjsandroid", " openInstallApk packName--->" + packName);
        if (!TextUtils.isEmpty(packName)) {
            AppUtils.launchApp(packName);
        }
    }

    /**
     * arg is appended as the last query value of a fixed deep link that is opened in a new task.
     * If no app handles it, startActivity throws and a version-not-supported toast is shown.
     */
    @JavascriptInterface
    public void openQQGroup(String arg) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq" +
                ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + arg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            wRef.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_tips_qq_version_not_support);
        }

    }

    @JavascriptInterface
    public void openWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_tips_link_empty);
            return;
        }
        Intent intent = new Intent(wRef, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showBanner", true);
        wRef.startActivity(intent);
    }

    /**
     * Builds a ShareConfigBean with title, description, thumbnail and link, so shareWithConfig
     * shows the custom panel; shareWeChatLink is the bridge entry that calls it.
     */
    public final void shareLink(String shareUrl, String thumbUrl, String title, String content) {
        ShareConfigBean shareConfig = new ShareConfigBean();
        shareConfig.setTitle(title);
        shareConfig.setDesc(content);
        shareConfig.setImgPath(thumbUrl);
        shareConfig.setShareUrl(shareUrl);
        shareWithConfig(shareConfig);
    }


    @JavascriptInterface
    public void qqCustomer(String arg) {
        openQqChat(arg);
    }

    @JavascriptInterface
    public void readQrImg(String url) {
        AdLogger.logError("pgaipcjsandroid", "url--->" + url);
    }

    /**
     * Proxies an API request for the page on the IO pool. If the preloader has marked params as
     * disabled and holds a cached response for params + url, that response is delivered first and
     * the key is re-enabled. The live request still runs and refreshes the cache, but the flag
     * stops it from calling the page a second time.
     */
    @JavascriptInterface
    public void requestApi(final String url, final String params, final String successCallback, final String failCallback) {
        TaskExecutor.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                //执行网络请求 包装请求参数
                Log.e("h5Request", "接口请求--->"+params);
                // A one-element array so the anonymous callback can read a value set in this
                // method. It is written only before the request starts.
                final boolean[] requestResponded = {false};
                HashMap<String, Boolean> apiPathEnabled = WebViewPreloader.getInstance().getApiPathEnabled();
                // The enabled map is keyed by params alone, while the cache key is params + url.
                // For example, params p and url u read the cache entry "pu".
                if (apiPathEnabled.containsKey(params)) {
                    Boolean apiEnabled = apiPathEnabled.get(params);
                    if(Boolean.FALSE.equals(apiEnabled)) {
                        //检查是否有缓存数据，有则直接调用回调函数
                        String data = WebViewPreloader.getInstance().getCachedResponse(params + url);
                        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(successCallback)) {
                            // The cached text is embedded as a JS expression and stringified
                            // again, so the success callback receives a JSON string just as it
                            // does for a live response.
                            String callbackScript = "var result = " + data + "; " + successCallback + "(JSON.stringify(result));";
                            evaluateJavascript2(callbackScript);
                            requestResponded[0] = true;
                            // Setting the key back to true makes the next call skip the cache and
                            // wait for the network.
                            apiPathEnabled.put(params, true);
                            Log.e("h5Request", "命中缓存--->"+params);
                        }
                    }
                }
                JsonParamsRequest request = new JsonParamsRequest(url, params);
                try {
                    request.requestWithSkType("YOUR_APP_KEY", new ResponseCallback3() {
                        @Override
                        public void onSuccess(String response) throws Throwable {
                            // A non-empty response is cached under params + url even when the
                            // cache already answered. An empty response goes to failCallback as an
                            // empty string.
                            if (!TextUtils.isEmpty(response)) {
                                if (!TextUtils.isEmpty(successCallback) && !requestResponded[0]) {
                                    //启动请求成功
                                    String callbackScript = "var result = " + response + "; " + successCallback + "(JSON.stringify(result));";
                                    evaluateJavascript2(callbackScript);
                                }
                                WebViewPreloader.getInstance().putCachedResponse(params + url, response);
                            } else {
                                if (!TextUtils.isEmpty(failCallback) && !requestResponded[0]) {
                                    evaluateJavascript2("javascript:" + failCallback + "('" + response + "')");
                                }
                            }
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    // An IOException is reported as the fixed text NoNetWork. Other throwables
                    // pass their message, and a null message arrives as the text null.
                    if (e instanceof IOException) {
                        if (!TextUtils.isEmpty(failCallback) && !requestResponded[0]) {
                            evaluateJavascript2("javascript:" + failCallback + "('NoNetWork')");
                        }
                    } else {
                        if (!TextUtils.isEmpty(failCallback) && !requestResponded[0]) {
                            evaluateJavascript2("javascript:" + failCallback + "('" + e.getMessage() + "')");
                        }
                    }
                }

            }
        });
    }

    /**
     * Static entry that BitmapSaveTask, VideoDownloadListener, VideoSaveRequest and saveBase64File
     * use to reach sendDownloadResult.
     */
    public static void notifyDownloadResult(JsBridge2 bridge, boolean success, String filePath, String onDownloadListener) {
        bridge.sendDownloadResult(success, filePath, onDownloadListener);
    }

    /**
     * A null listener makes the two-argument form show toasts instead of calling the page.
     */
    @JavascriptInterface
    public void saveBase64File(final String base64) {
        saveBase64File(base64, null);
    }

    /**
     * Asks for storage permission with a tip, downloads url into the image folder, copies it into
     * the album, and removes the downloaded file. If checkWechatSystem is set, it can then open
     * the WeChat scanner.
     */
    @JavascriptInterface
    public void saveImageFileNew(final String url, boolean checkWechatSystem) {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        PermissionGuide.requestPermissionsWithTips(weakActivity.get(), PermissionUtils.getExternalStoragePermission(weakActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean isAllGranted) {
                // The download runs whatever isAllGranted says; among the permission callbacks
                // here, only saveImg checks it.
                try {
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.toast("下载地址为空");
                        return;
                    }
                    // Same naming rule as downloadFile: the last path segment, or the url's
                    // hashCode, under the image folder.
                    String downloadRoot = new File(StorageUtils.getDownloadRoot(), "wz/down/image/").getAbsolutePath();
                    String lastPathSegment = Uri.parse(url).getLastPathSegment();
                    String fileName;
                    if (!TextUtils.isEmpty(lastPathSegment)) {
                        fileName = downloadRoot + "/" + lastPathSegment;
                    } else {
                        fileName = downloadRoot + "/" + url.hashCode();
                    }

                    //开始下载
                    FileDownloadListener downloadListener = new FileDownloadListener() {

                        @Override
                        public void warn(BaseDownloadTask task) {

                        }

                        @Override
                        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // 等待
                        }

                        @Override
                        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // 下载进度
                        }

                        @Override
                        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void completed(BaseDownloadTask task) {
                            // The downloaded file is decoded from task.getPath and saved through
                            // ImageUtils. The file at fileName is deleted only after a successful
                            // save.
                            Bitmap bitmap = ImageUtils.getBitmap(task.getPath());
                            boolean isSave = ImageUtils.saveFile(weakActivity.get(), bitmap);
                            if (isSave) {
                                File file = new File(fileName);
                                if (file.exists()) {
                                    file.delete();
                                }
                                ToastUtils.toast("图片保存成功!");
                                // When checkWechatSystem is set, the scanner opens only if the
                                // WeChat package is installed; otherwise a toast asks the user to
                                // install it.
                                if (checkWechatSystem) {
                                    boolean installApp = AppUtils.isInstallApp("com.tencent.mm");
                                    if (installApp) {
                                        toWeChatScanDirect();
                                    } else {
                                        ToastUtils.toast("您的微信版本过低或您当前未安装微信，请安装最新版微信后再试");
                                    }
                                }
                            } else {
                                ToastUtils.toast("图片保存失败，请重试!");
                            }
                        }

                        @Override
                        public void error(BaseDownloadTask task, Throwable e) {
                            ToastUtils.toast("图片保存失败，请重试!");
                        }
                    };
                    DownloadManagerHolder
                            .getInstance()
                            .createTask(url)
                            .toFile(fileName)
                            .setListener(downloadListener)
                            .setProgressInterval(500)
                            .setRetryCount(3)
                            .build()
                            .start();
                    DownloadManagerHolder.getInstance().enqueue(downloadListener, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.toast("图片保存失败，请重试!");
                }
            }
        });
    }

    /**
     * These static helpers let anonymous callbacks and the helper classes reach this bridge. Each
     * one forwards directly to the matching instance member.
     */
    public static void invokeSaveImageFromUrl(JsBridge2 bridge, String imageUrl) {
        bridge.saveImageFromUrl(imageUrl);
    }

    public static void invokeSaveNetImage(JsBridge2 bridge, String url) {
        bridge.downloadImageToAlbum(url);
    }

    public static void setResponded(JsBridge2 bridge, boolean isReponded) {
        bridge.responded = isReponded;
    }

    public static CustomWebView getWebView(JsBridge2 bridge) {
        return bridge.webView;
    }

    public static Context getContext(JsBridge2 bridge) {
        return bridge.wRef;
    }

    public static boolean isResponded(JsBridge2 bridge) {
        return bridge.responded;
    }

    public static void invokeSaveImageWithCallback(JsBridge2 bridge, String url, String successCallback) {
        bridge.saveImageWithCallback(url, successCallback);
    }

    /**
     * Saves only when every requested permission was granted. A denial ends here silently.
     */
    @JavascriptInterface
    public void saveImg(final String url) {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        String[] externalStoragePermission = PermissionUtils.getExternalStoragePermission(weakActivity.get());
        PermissionGuide.requestPermissionsWithTips(weakActivity.get(), externalStoragePermission, "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean isAllGranted) {
                if (isAllGranted) {
                    invokeSaveImageFromUrl(JsBridge2.this, url);
                }
            }

        });
    }

    /**
     * Calls downloadImageToAlbum whatever the permission result is.
     */
    @JavascriptInterface
    public void saveNetImg(final String imgUrl) {
        //保存网络图片到相册
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        PermissionGuide.requestPermissionsWithTips(weakActivity.get(), PermissionUtils.getExternalStoragePermission(weakActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean isAllGranted) {
                invokeSaveNetImage(JsBridge2.this, imgUrl);
            }
        });
    }

    /**
     * Goes through saveImageWithCallback so the page's onDownloadListener receives the status. It
     * does this whatever the permission result is.
     */
    @JavascriptInterface
    public void saveNetImgIntentApp(final String url, final String onDownloadListener) {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        PermissionGuide.requestPermissionsWithTips(weakActivity.get(), PermissionUtils.getExternalStoragePermission(weakActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionCallback() {
            @Override
            public void onPermissionsResult(List<String> permissions, boolean isAllGranted) {
                invokeSaveImageWithCallback(JsBridge2.this, url, onDownloadListener);
            }
        });
    }

    /**
     * A null listener means VideoDownloadListener and VideoSaveRequest report by toast instead of
     * calling the page.
     */
    @JavascriptInterface
    public void saveVideoFile (final String url) {
        saveVideoFile(url, null);
    }

    @JavascriptInterface
    public void saveVideoFileNew(final String url, final String onDownloadListener) {
        saveVideoFile(url, onDownloadListener);
    }

    @JavascriptInterface
    public void setClipboardData(String data) {
        AdLogger.logDebug("pgaipcjsandroid", " setClipboardData clipboardData--->" + data);
        ClipboardUtils.copyText(data);
    }

    /**
     * Maps the page's media code by comparing it with configured constants; for example, a code
     * equal to the configured qq value selects QQ. Any unmatched code falls back to WEIXIN.
     */
    @JavascriptInterface
    public void shareImage(int shareMedia, String img) {
        SHARE_MEDIA media = null;
        if (shareMedia == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (shareMedia == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareMedia == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq()) {
            media = SHARE_MEDIA.QQ;
        } else if (shareMedia == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone()) {
            media = SHARE_MEDIA.QZONE;
        } else {
            media = SHARE_MEDIA.WEIXIN;
        }
        // img is decoded from base64. The original shareMedia code is passed along with the chosen
        // media.
        ShareManager.INSTANCE.shareImage(weakActivity.get(), ImageUtils.getBase64ToBitmap(img), media, shareMedia);
    }

    @JavascriptInterface
    public void shareNative() {
        shareWithConfig(null);
    }

    /**
     * An empty link, or the literal text undefined, is ignored.
     */
    @JavascriptInterface
    public void shareWeChatLink(String shareMsg, String thumbImgUrl, String title, String content) {
        if (TextUtils.isEmpty(shareMsg) || "undefined".equals(shareMsg)) {
            return;
        }
        shareLink(shareMsg, thumbImgUrl, title, content);
    }

    @JavascriptInterface
    public void showRecPopupDialog() {
        EventDispatcher.getInstance().dispatch("showRecPopupDialog");
    }


    /**
     * All three bonus callbacks are empty, so the page is never told the outcome. The 5 and the
     * type are passed through unchanged.
     */
    @JavascriptInterface
    public void showRewardNotice(final String type) {
        if(weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }

        AdLogger.logDebug(LOG_TAG, "showRewardNotice----" + type);
        DialogApi.getInstance().showTimerBonus(weakActivity.get(),
                new DialogApi.BonusCallback() {
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onSuccess() {

                    }
                }, 5, type);

    }

    /**
     * Starts clz in a new task, adding extras only when the bundle is non-null. Any failure,
     * including a null wRef, is swallowed.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(wRef, clz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            wRef.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    public void startActivity(Class<?> clz) {
        try {
            Intent intent = new Intent();
            intent.setClass(wRef, clz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wRef.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Opens a chat link for arg with ACTION_VIEW and no NEW_TASK flag. If no handler is found, the
     * exception shows a not-installed toast.
     */
    @JavascriptInterface
    public void startQQ(String arg) {
        try {
            // 前往QQ聊天界面
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + arg;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            wRef.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_tips_qq_not_installed);
        }
    }

    /**
     * For PRODUCT_DETAIL, funcparam must be an integer. A value such as "abc" throws
     * NumberFormatException, which is caught, so the page is not opened either.
     */
    @JavascriptInterface
    public void startWzPage(final int functype, final String funcopt, final String funcparam) {
        try {
            AdLogger.logDebug(LOG_TAG, "startWzPage----functype: " + functype + ", funcopt: " + funcopt
            + ", funcparam: " + funcparam);
            if ("PRODUCT_DETAIL".equals(funcopt)) {
                //商品详情埋点
                PutStatHelper.getInstance().enterWithLoc(Integer.parseInt(funcparam), PutStatHelper.PutStatLocationEnumNew.LOC_HOME_EARM_STRATEGY.index);
            }
            weakActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The thread hop uses weakActivity, but QuickManager receives wRef as its
                    // context.
                    QuickManager.INSTANCE.start(getContext(JsBridge2.this), functype, funcopt, funcparam);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void taskBtnVisible(String arg) {
        EventDispatcher.getInstance().dispatch(arg);
    }

    /**
     * Pops the fragment when there is one; otherwise finishes the activity only if it is still
     * live.
     */
    @JavascriptInterface
    public void taskGoBack() {
        if (fragment != null) {
            fragment.pop();
        } else {
            if (weakActivity != null && weakActivity.get() != null && !weakActivity.get().isFinishing() &&
                    !weakActivity.get().isDestroyed()) {
                weakActivity.get().finish();
            } else {
                // A finishing activity is left alone. A cleared or destroyed one is only replaced
                // for later calls and nothing is closed.
                if (weakActivity == null || weakActivity.get() == null ||
                        weakActivity.get().isDestroyed()) {
                    weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
                }
            }

        }

    }

    @JavascriptInterface
    public void toNativeWeb(String title, String contractUrl) {
        AdLogger.logWebViewMessage("<WEBVIEW测试> toNativeWeb, title: " + title + ", url: " + contractUrl);
        Intent intent = new Intent(wRef, WebViewActivity.class);
        intent.putExtra("url", contractUrl);
        intent.putExtra("title", title);
        intent.putExtra("showBanner", true);
        wRef.startActivity(intent);
    }

    /**
     * Requires a valid modType and a non-empty modOpt, then starts the quick action on the UI
     * thread. Results call the fixed global JS functions onFail, onSuccess and onVideoClose rather
     * than a callback named by the page.
     */
    @JavascriptInterface
    public void toNavTab(final int modType, final String modOpt, final String modParams) {
        AdLogger.debug("modType:" + modType + "   modOpt:" + modOpt + "   modParams:" + modParams);
        if (!isValidModType(modType)) {
            return;
        }
        if (TextUtils.isEmpty(modOpt)) {
            return;
        }
        // Only a cleared reference is replaced here; a destroyed activity is reused.
        if(weakActivity == null || weakActivity.get() == null) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        weakActivity.get().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                QuickManager.INSTANCE.start(weakActivity.get(), modType, modOpt, modParams, new QuickManager.QuickCallback() {
                    @Override
                    public void onAdInfo(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onFail(String modOpt, String msg) {
                        // modOpt and msg are placed inside single-quoted JS strings as they are.
                        evaluateJavascript2("javascript:onFail('" + modOpt + "','" + msg + "')");
                    }

                    @Override
                    public void onSuccess(String modOpt) {
                        evaluateJavascript2("javascript:onSuccess('" + modOpt + "')");
                    }

                    /**
                     * 视频播放完成
                     */
                    @Override
                    public void onVideoPlayComplete() {

                    }

                    // onVideoClose is called whether the reward succeeded or not.
                    @Override
                    public void onRewardStatus(boolean success) {
                        evaluateJavascript2("javascript:onVideoClose()");
                    }

                });
            }

        });
    }

    /**
     * Opens WeChat's launcher activity with a fixed extra set to true, using NEW_TASK and
     * CLEAR_TOP. The failure toast says an image was saved, which fits the call from
     * saveImageFileNew after a save.
     */
    @JavascriptInterface
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            wRef.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("图片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toast(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Uses the same Glide load as saveImageWithCallback, but saves on the IO pool and shows a
     * toast instead of sending a result to the page.
     */
    public final void downloadImageToAlbum(String url) {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        Glide.with(weakActivity.get()).
                asBitmap().
                dontTransform().
                load(url).
                into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        TaskExecutor.getInstance().executeIo(new Runnable() {
                            @Override
                            public void run() {
                                boolean saveSuccess = FileUtils.saveFile(XUtil.getContext(), resource);
                                if (saveSuccess) {
                                    ToastUtils.toast("图片下载成功，请到相册查看");
                                } else {
                                    ToastUtils.toast("图片保存失败，请重试!");
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Starts WeChat authorization on the UI thread. Auth success dispatches recBindStatus and then
     * calls onWxAuthSuccess. Cancel and failure call global JS functions, and login success only
     * dispatches the mine-config refresh event.
     */
    @JavascriptInterface
    public void wechatAuth() {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        weakActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getContext returns wRef, which is cast to Activity for the login flow.
                HZWzLogin.startWechatAuth((Activity) getContext(JsBridge2.this), new HZWzLogin.OnLoginAuthListener() {
                    @Override
                    public void onAuthSuccess() {
                        // 通知刷新绑定状态
                        EventDispatcher.getInstance().dispatch("recBindStatus");
                        evaluateJavascript2("javascript:onWxAuthSuccess()");
                    }

                    @Override
                    public void onCancel() {
                        evaluateJavascript2("javascript:onWxAuthCancel()");
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.toast(msg);
                        evaluateJavascript2("javascript:onWxAuthFail('" + msg + "')");
                    }

                    @Override
                    public void onLoginSuccess() {
                        // 微信授权登录成功，刷新我的页面
                        EventDispatcher.getInstance().dispatch(ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config());
                    }
                });
            }
        });
    }

    /**
     * Opens a CRM chat with qqNum only when isQqInstalled finds the package. If no activity
     * resolves the link, it returns silently with no toast.
     */
    public final void openQqChat(String qqNum) {
        if (isQqInstalled()) {
            String text = "mqqwpa://im/chat?chat_type=crm&uin=" + qqNum + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
            Uri uri = Uri.parse(text);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category,
            // which is what startActivity with this implicit intent uses.
            if (wRef.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                wRef.startActivity(intent);
            }
        } else {
            ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_tips_qq_version_not_support);
        }
    }

    /**
     * Decodes base64 into a bitmap on the IO pool and saves it to the album. With no listener the
     * user sees a toast; otherwise the page receives the status with the base64 text itself as
     * filePath.
     */
    @JavascriptInterface
    public void saveBase64File(final String base64, final String onDownloadListener) {
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        TaskExecutor.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.getBase64ToBitmap(base64);
                // weakActivity is read again on the IO thread, after the refresh done above on the
                // calling thread.
                boolean isSave = ImageUtils.saveFile(weakActivity.get(), bitmap);
                if (TextUtils.isEmpty(onDownloadListener)) {
                    if (isSave) {
                        ToastUtils.toast("图片保存成功!");
                    } else {
                        ToastUtils.toast("图片保存失败，请重试!");
                    }
                } else {
                    notifyDownloadResult(JsBridge2.this, isSave, base64, onDownloadListener);
                }
            }
        });
    }

    /**
     * An empty url fails at once with a toast and status -1 to any callback given.
     */
    @JavascriptInterface
    public void saveVideoFile(final String url, final String onDownloadListener) {
        if(TextUtils.isEmpty(url)) {
            ToastUtils.toast("下载地址为空");
            sendDownloadResult(false, url, onDownloadListener);
            return;
        }
        if (weakActivity == null || weakActivity.get() == null ||
                weakActivity.get().isDestroyed()) {
            weakActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // VideoSaveRequest carries the url and callback name into the permission result, where it
        // starts the download.
        PermissionGuide.requestPermissionsWithTips(weakActivity.get(), PermissionUtils.getExternalStoragePermission(weakActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new VideoSaveRequest(this, url, onDownloadListener));
    }

}
