/*
 * Routes an ad click to one outcome: open a deeplink in another app, launch an installed app or
 * install or download its APK, open a mini program through reflected WeChat open SDK calls, or
 * show the landing page in WebViewActivity. dispatchAdClick picks the route from which of the ad's
 * deeplink, download, mini-app and landing fields are set, and falls back to download or the web
 * page when a deeplink or mini-program launch fails. On API 31 and up with the check enabled,
 * deeplinks go through openDeeplinkWithTimeout, which polls a background HandlerThread every 50 ms
 * for up to 2 seconds to see whether the app was sent to the background, then reports success or
 * failure. Work that starts activities is run on the main thread, either through the Activity or
 * through AdConfigManager's main handler. The class also records touch coordinates and view size
 * for click reports, and shows one shared dislike dialog held in a static field.
 */
package com.bririvan.sdk.click;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bririvan.sdk.ads.ui.DownloadActivity;
import com.bririvan.sdk.ads.ui.WebViewActivity;
import com.bririvan.sdk.appstate.SdkInitializer2;
import com.bririvan.sdk.callback.ClickCallback;
import com.bririvan.sdk.callback.ClickResultCallback;
import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.config.AdConfig2;
import com.bririvan.sdk.dislike.DislikeDialog;
import com.bririvan.sdk.download.AdPlayerCallback;
import com.bririvan.sdk.download.DownloadTask;
import com.bririvan.sdk.manager.AdConfigManager;
import com.bririvan.sdk.network.NetworkChecker;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.track.TemplateSize;
import com.bririvan.sdk.util.FileUriProvider;
import com.bririvan.sdk.util.Logger2;
import com.bririvan.sdk.util.ManifestReader;
import com.bririvan.sdk.util.StorageDirs;
import com.bririvan.sdk.util.ViewVisibility;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Handles ad click behaviors including deeplinks, downloads and webviews.
 */
public class AdClickHandler {
    /**
     * Static and shared by every caller, so it holds at most one dialog at a time.
     * showDislikeDialog sets it when it creates a dialog, and the dialog's dismiss listener or a
     * failure while showing clears it. A non-null value therefore means a dialog was created and
     * has not yet been dismissed.
     */
    public static DislikeDialog dislikeDialog;

    public static DislikeDialog getDislikeDialog() {
        return dislikeDialog;
    }

    /**
     * Returns its argument so that a caller can store and use the dialog in one expression.
     */
    public static DislikeDialog setDislikeDialog(DislikeDialog dialog) {
        AdClickHandler.dislikeDialog = dialog;
        return dialog;
    }

    /**
     * Passes null for both callbacks, so no onClicked notice is sent and no player callback
     * reaches the download screen.
     */
    public static void handleAdClick(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo) {
        dispatchAdClick(context, adsInfo, (ClickCallback) null, (AdPlayerCallback) null);
    }

    public static void handleAdClickWithCallback(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, ClickCallback callback) {
        dispatchAdClick(context, adsInfo, callback, null);
    }

    public static void handleAdClickWithPlayer(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, AdPlayerCallback playerCallback) {
        dispatchAdClick(context, adsInfo, null, playerCallback);
    }

    /**
     * Checks run in this order: deeplink, then download URL, then mini-app name and path (both
     * must be non-empty), else the web page. Any Throwable from the chosen route is caught and
     * logged, so a click never throws back to the caller. A null ad is only logged.
     */
    public static void dispatchAdClick(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, ClickCallback callback,
                                        AdPlayerCallback playerCallback) {
        try {
            if (adsInfo != null) {
                if (!TextUtils.isEmpty(adsInfo.getDeeplinkUrl())) {
                    if (Build.VERSION.SDK_INT > 30 && SdkInitializer2.getInstance().isDeeplinkCheckEnabled()) {
                        // Android 12 及以上且开关开启时, 循环检测是否切到后台
                        dispatchAdClickDefault(context, adsInfo, callback, playerCallback);
                    } else {
                        // openDeeplink returns 0 when startActivity returned without throwing, and
                        // 1 otherwise. Example: an ad has a deeplink and a download URL but its
                        // app is not installed, so the state is 1 and the code goes to
                        // startDownload. On 0, only onClicked fires here, because openDeeplink has
                        // already reported the launch.
                        if (openDeeplink(context, adsInfo) == 1) {
                            if (!TextUtils.isEmpty(adsInfo.getDownloadUrl())) {
                                startDownload(context, adsInfo, callback, playerCallback);
                            } else {
                                openWebView(context, adsInfo, callback);
                            }
                        } else {
                            if (callback != null) {
                                callback.onClicked();
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(adsInfo.getDownloadUrl())) {
                    // Reached only when the deeplink is empty, so a download URL is never tried
                    // before a deeplink.
                    startDownload(context, adsInfo, callback, playerCallback);
                } else if (!TextUtils.isEmpty(adsInfo.getMiniAppName()) && !TextUtils.isEmpty(adsInfo.getMiniAppPath())) {
                    // openMiniProgram returns false when there is no app id, WeChat is not
                    // installed, sendReq returns false or reflection throws. In every one of those
                    // cases the click falls back to the web page.
                    if (openMiniProgram(context, adsInfo)) {
                        if (callback != null) {
                            callback.onClicked();
                        }
                    } else {
                        openWebView(context, adsInfo, callback);
                    }
                } else {
                    openWebView(context, adsInfo, callback);
                }
            } else {
                Logger2.error("全局处理点击事件方法中Ad为null");
            }
        } catch (Throwable e) {
            Logger2.error("全局处理点击事件方法出现异常 : " + e);
        }
    }

    /**
     * Passes no reward callback and fromVideo as true, so a failed or timed-out launch still falls
     * back to download or the web page.
     */
    public static void dispatchAdClickDefault(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, ClickCallback callback, AdPlayerCallback playerCallback) {
        openDeeplinkWithTimeout(context, adsInfo, callback, playerCallback, null, true);
    }

    public static void onRewardCallback(DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, ClickCallback callback, ClickResultCallback rewardCallback) {
        onRewardPlayed(adsInfo, callback, rewardCallback);
    }

    /**
     * The success path of the polled deeplink, called from the poll loop once the app is seen in
     * the background. It sends result 0 to the reward callback, registers the background-time
     * observer, reports success and then notifies onClicked. It runs on the polling thread, not on
     * the main thread.
     */
    public static void onRewardPlayed(DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, ClickCallback callback, ClickResultCallback rewardCallback) {
        if (rewardCallback != null) {
            rewardCallback.onResult(0);
        }
        observeBackgroundTime(adsInfo);
        EventReporter.reportDeeplinkSuccess(adsInfo);
        if (callback != null) {
            callback.onClicked();
        }
    }

    /**
     * The failure path. It sends result 1 and reports the failure with errorCode: "2" when no
     * activity resolves or ActivityNotFoundException is thrown, "3" for any other exception, and
     * empty on timeout or when the poll itself throws. The result flag decides the fallback: when
     * it is true and a context exists, the code downloads if a download URL is set and opens the
     * web page otherwise. When it is false, it only reports.
     */
    public static void onRewardVideoResult(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, String errorCode, ClickCallback callback,
                                            AdPlayerCallback playerCallback, ClickResultCallback rewardCallback, boolean result) {
        if (rewardCallback != null) {
            rewardCallback.onResult(1);
        }
        EventReporter.reportDeeplinkFailure(adsInfo, errorCode);
        if (result && context != null) {
            if (!TextUtils.isEmpty(adsInfo.getDownloadUrl())) {
                AdClickHandler.startDownload(context, adsInfo, callback, playerCallback);
            } else {
                AdClickHandler.openWebView(context, adsInfo, callback);
            }
        }
    }

    /**
     * Same as onRewardVideoResult. The poll loop uses this name for its timeout and exception
     * exits.
     */
    public static void reportDeeplinkResult(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, String errorCode, ClickCallback callback,
                                             AdPlayerCallback playerCallback, ClickResultCallback rewardCallback, boolean result) {
        onRewardVideoResult(context, adsInfo, errorCode, callback, playerCallback, rewardCallback, result);
    }

    /**
     * The click-through URL takes precedence over the landing URL. If both are empty, the method
     * logs and returns without calling the callback. The callback fires inside the runnable, on
     * the main thread, just before the activity starts, so a failed thread switch also means no
     * onClicked. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it.
     */
    public static void openWebView(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, ClickCallback callback) {
        try {
            String url = "";
            if (!TextUtils.isEmpty(adsInfo.getClickThroughUrl())) {
                url = adsInfo.getClickThroughUrl();
            } else if (!TextUtils.isEmpty(adsInfo.getLandingUrl())) {
                url = adsInfo.getLandingUrl();
            }
            if (TextUtils.isEmpty(url)) {
                ErrorLogger.log("无法跳转WebView页面,url地址为空");
                return;
            }
            if (context != null) {
                final String targetUrl = url;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onClicked();
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("web_url", targetUrl);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                };
                // Activity contexts use their own UI thread and other contexts post to the shared
                // main handler. When neither is available nothing launches, which matters because
                // callers such as the poll loop run on a background thread.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(runnable);
                } else if (AdConfigManager.getMainHandler() != null) {
                    // 主动切换到主线程
                    AdConfigManager.getMainHandler().post(runnable);
                } else {
                    Logger2.error("跳转WebView页面失败,无法切换主线程");
                }
            } else {
                ErrorLogger.log("无法跳转WebView页面,Context为null");
            }
        } catch (Throwable e) {
            ErrorLogger.log("打开H5页面异常 : " + e);
        }
    }

    /**
     * Unlike openDeeplink, this method does not decide success when startActivity returns. It
     * waits for the app to be seen in the background, and reports through onRewardCallback on
     * success or through onRewardVideoResult and reportDeeplinkResult on failure. fromVideo is
     * passed through as the fallback flag for the failure path.
     */
    public static void openDeeplinkWithTimeout(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, ClickCallback callback,
                                                AdPlayerCallback playerCallback, ClickResultCallback rewardCallback, boolean fromVideo) {
        String errorReason = "";
        try {
            String url = adsInfo.getDeeplinkUrl();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 判断是否有应用能接收uri
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (uri.getHost().endsWith("") || uri.getHost().endsWith("tmall.com")) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The config may be null. In that case the launch optimization counts as off.
                AdConfig2 adConfig 
                        = AdConfigManager.getInstance().getConfig();
                boolean optimizeEnabled = adConfig != null && adConfig.isOpenOptimizeEnabled();
                Logger2.info("打开K应用,优化是否开启 : " + optimizeEnabled);
                if (optimizeEnabled) {
                    // When the optimization is on, the deeplink intent is wrapped in a system
                    // chooser instead of being started directly.
                    context.startActivity(Intent.createChooser(intent, ""));
                } else {
                    context.startActivity(intent);
                }
                // 每50ms循环检测是否切换到了后台,超过2秒视为未唤起
                Logger2.info("打开K应用, 开启倒计时循环监听是否切后台");
                // Each call starts its own thread. The timeout and background-detected branches
                // both call quitSafely.
                HandlerThread handlerThread = new HandlerThread("DPHandlerThread");
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                // Captured after startActivity returns, so the 2-second window counts from the
                // launch and not from the click.
                final long startTime = System.currentTimeMillis();
                // The first run happens at once, and each run either exits or reposts itself 50 ms
                // later. Example: if the app goes to the background after 120 ms, runs happen at
                // about 0, 50, 100 and 150 ms, and the run at 150 sees the background, quits and
                // reports success. If the app never goes to the background, the first run after
                // 2000 ms reports failure with an empty code. The callbacks and fallbacks run on
                // this thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long currentTime = System.currentTimeMillis();
                            long delta = currentTime - startTime;
                            if (delta > 2000L) {
                                // 已经达到2秒了，上报一次常规的调起错误
                                handlerThread.quitSafely();
                                Logger2.error("打开K应用,倒计时完成仍然未收到唤起结果,上报唤起被拦截事件");
                                AdClickHandler.reportDeeplinkResult(context, adsInfo, "", callback, playerCallback, rewardCallback, fromVideo);
                                return;
                            }
                            // 判断这50毫秒是否切换了后台
                            boolean upload = SdkInitializer2.getInstance().isAppInBackground();
                            if (upload) {
                                // 切换到了后台上报一次
                                handlerThread.quitSafely();
                                AdClickHandler.onRewardCallback(adsInfo, callback, rewardCallback);
                            } else {
                                handler.postDelayed(this, 50L);
                            }
                        } catch (Throwable e) {
                            Logger2.error("打开K应用,循环检测是否切后台时出现异常 : " + e);
                            // An exception reports failure and does not repost, so polling stops.
                            AdClickHandler.reportDeeplinkResult(context, adsInfo, "", callback, playerCallback, rewardCallback, fromVideo);
                        }
                    }
                });
            } else {
                // 应用未安装
                errorReason = "2";
                // No activity resolves the URI, so failure is reported at once with code "2" and
                // no polling thread is started.
                ErrorLogger.log("App未安装,打开K应用失败");
                AdClickHandler.onRewardVideoResult(context, adsInfo, errorReason, callback, playerCallback, rewardCallback, fromVideo);
            }
        } catch (ActivityNotFoundException e) {
            errorReason = "2";
            ErrorLogger.log("打开K应用失败,App未安装: " + e);
            AdClickHandler.onRewardVideoResult(context, adsInfo, errorReason, callback, playerCallback, rewardCallback, fromVideo);
        } catch (Throwable e) {
            // Covers other errors, for example a URI with no host: getHost() then returns null and
            // the call on it throws here, giving code "3".
            errorReason = "3";
            ErrorLogger.log("打开K应用异常: " + e);
            AdClickHandler.onRewardVideoResult(context, adsInfo, errorReason, callback, playerCallback, rewardCallback, fromVideo);
        }
    }

    /**
     * Reports a background time only when it is greater than 0. Zero or negative times are only
     * logged. The report carries state 0, meaning success.
     */
    public static void observeBackgroundTime(
            final DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo) {
        SdkInitializer2.getInstance().setBackgroundCallback(new SdkInitializer2.Callback() {
            @Override
            public void onBackgroundTime(long backgroundTime) {
                Logger2.info("deepLink成功唤起应用切后台时间 : " + backgroundTime);
                if (backgroundTime > 0) {
                    EventReporter.reportDeeplink(adsInfo, 0, "", backgroundTime);
                }
            }
        });
    }

    /**
     * Returns 0 when startActivity returned without throwing, and 1 otherwise. The finally block
     * reports every outcome once, with time 0. The reason stays empty on success and on
     * ActivityNotFoundException, because that catch does not set it. It is "2" when no activity
     * resolves and "3" for other exceptions. The time spent in the background is reported
     * separately through observeBackgroundTime.
     */
    public static int openDeeplink(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo) {
        int state = 1;
        String errorReason = "";
        try {
            String url = adsInfo.getDeeplinkUrl();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 判断是否有应用能接收uri
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                if (uri.getHost().endsWith("") || uri.getHost().endsWith("tmall.com")) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                AdConfig2 adConfig 
                        = AdConfigManager.getInstance().getConfig();
                boolean optimizeEnabled = adConfig != null && adConfig.isOpenOptimizeEnabled();
                Logger2.info("打开K应用,优化是否开启 : " + optimizeEnabled);
                if (optimizeEnabled) {
                    context.startActivity(Intent.createChooser(intent, ""));
                } else {
                    context.startActivity(intent);
                }
                // startActivity 未抛异常即已唤起; 此刻切后台尚未发生, 统计切后台时间
                state = 0;
                observeBackgroundTime(adsInfo);
            } else {
                // 应用未安装
                errorReason = "2";
                ErrorLogger.log("App未安装,K应用打开失败");
            }
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log("K应用打开失败,App未安装: " + e);
        } catch (Throwable e) {
            errorReason = "3";
            ErrorLogger.log("K应用打开异常: " + e);
        } finally {
            // 必须上报一次,不论是否拉起来了
            EventReporter.reportDeeplink(adsInfo, state, errorReason, 0L);
        }
        return state;
    }

    /**
     * Reads the app id from the manifest and calls the WeChat open SDK by reflection. Success is
     * only the boolean that sendReq returns. Any exception along the way, including a null from
     * isWXAppInstalled being unboxed, is caught and gives false.
     */
    public static boolean openMiniProgram(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo) {
        boolean success = false;
        try {
            String miniAppId = ManifestReader.getWeChatAppId(context);
            if (!TextUtils.isEmpty(miniAppId)) {
                // 反射调用不直接依赖微信
                // 第一步：获取到IWXAPI对象wxapi
                Method methodCreate = WXAPIFactory.class.getMethod("", Context.class, String.class);
                methodCreate.setAccessible(true);
                // The factory method is static, so the target object passed to invoke has no
                // effect.
                Object wxapi = methodCreate.invoke(WXAPIFactory.class, context, miniAppId);
                // 第二步：判断微信是否已安装
                Method methodInstalled = wxapi.getClass().getMethod("isWXAppInstalled");
                Object isInstalled = methodInstalled.invoke(wxapi);
                boolean miniApp = (boolean) isInstalled;
                if (miniApp) {
                    // 第三步：构造小程序发送的对象
                    Object req = WXLaunchMiniProgram.Req.class.newInstance();
                    Field fieldName = req.getClass().getDeclaredField("userName");
                    fieldName.setAccessible(true);
                    fieldName.set(req, adsInfo.getMiniAppName());
                    Field fieldPath = req.getClass().getDeclaredField("path");
                    fieldPath.setAccessible(true);
                    fieldPath.set(req, adsInfo.getMiniAppPath());
                    Field fieldMiniType = req.getClass().getDeclaredField("MINIPTOGRAM_TYPE_RELEASE");
                    // A static field, read with a null target, whose value is copied into the
                    // request's mini-program type.
                    Integer type = (Integer) fieldMiniType.get(null);
                    Field fieldMiniProgram = req.getClass().getDeclaredField("miniprogramType");
                    fieldMiniProgram.setAccessible(true);
                    fieldMiniProgram.set(req, type);
                    // 第四步：发送请求打开小程序
                    Method methodSend = wxapi.getClass().getMethod("sendReq", req.getClass().getSuperclass());
                    methodSend.setAccessible(true);
                    Object result = methodSend.invoke(wxapi, req);
                    boolean sendResult = (boolean) result;
                    success = sendResult;
                    Logger2.info("打开微信小程序是否成功: " + sendResult);
                } else {
                    Logger2.error("手机未安装微信,无法打开小程序");
                }
            } else {
                Logger2.error("");
            }
        } catch (Throwable e) {
            Logger2.error("WX小程序打开异常 : " + e);
        }
        return success;
    }

    /**
     * The runnable runs on the main thread. If a launch intent exists for the ad's package name,
     * the app is opened and the method returns, with no onClicked and no report. Otherwise it
     * looks for an APK in the download directory and installs it if one exists. If that APK's
     * download URL is already in progress, it shows a toast. In any other case it notifies
     * onClicked and opens DownloadActivity. onClicked fires only on that last path.
     */
    public static void startDownload(final Context context, final DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, final ClickCallback callback, final AdPlayerCallback playerCallback) {
        try {
            if (context != null) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // 先筛选包名判断是否有这个app
                        String packageName = adsInfo.getPackageName();
                        if (!TextUtils.isEmpty(packageName)) {
                            PackageManager packageManager = context.getPackageManager();
                            if (packageManager != null) {
                                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                                if (intent != null && intent.resolveActivity(packageManager) != null) {
                                    Logger2.info("准备下载应用,根据包名检查手机已存在这个应用,直接打开 : " + packageName);
                                    if (packageName.contains("") || packageName.contains("tmall")) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    } else {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    AdConfig2 adConfig 
                                            = AdConfigManager.getInstance().getConfig();
                                    boolean optimizeEnabled = adConfig != null && adConfig.isOpenOptimizeEnabled();
                                    Logger2.info("打开即将下载的应用,优化是否开启 : " + optimizeEnabled);
                                    if (optimizeEnabled) {
                                        context.startActivity(Intent.createChooser(intent, ""));
                                    } else {
                                        context.startActivity(intent);
                                    }
                                    return;
                                }
                            }
                        }
                        String fileName = adsInfo.getAppName();
                        if (TextUtils.isEmpty(fileName)) {
                            // Without an app name, the file name comes from the current time in
                            // milliseconds.
                            fileName = System.currentTimeMillis() + "";
                        }
                        File fileApk = new File(StorageDirs.getDownloadDir(context), fileName + ".apk");
                        // Rejects names that resolve outside the download directory. Example: an
                        // app name of "../x" makes the canonical path fall outside the directory,
                        // so the method only logs.
                        if (!isInsideDir(new File(StorageDirs.getDownloadDir(context), "."), fileApk)) {
                            Logger2.error(fileName + " 文件路径不在下载目录内,无法下载");
                            return;
                        }
                        if (fileApk.exists()) {
                            // The install report is made only on this path, where an APK already
                            // on disk is installed directly.
                            EventReporter.reportInstall(context, adsInfo);
                            Uri uri = FileUriProvider.getUri(context, fileApk);
                            Logger2.info(fileName + ".apk包存在,直接安装, uri= " + uri);
                            Intent intent = ViewVisibility.getInstallIntent(uri);
                            context.startActivity(intent);
                        } else {
                            // 正在下载中时忽略重复点击
                            if (DownloadTask.downloadingUrls != null && !DownloadTask.downloadingUrls.isEmpty() && DownloadTask.downloadingUrls.contains(adsInfo.getDownloadUrl())) {
                                ViewVisibility.showToast(context, "应用正在下载中");
                                Logger2.error(fileName+" 正在下载中,重复点击下载无效");
                                return;
                            }
                            if (callback != null) {
                                callback.onClicked();
                            }
                            // The ad and player callback are handed to DownloadActivity through a
                            // static setter before the activity starts.
                            DownloadActivity.setPendingAd(adsInfo, playerCallback);
                            Intent intent = new Intent(context, DownloadActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                };
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(runnable);
                } else if (AdConfigManager.getMainHandler() != null) {
                    // 主动切换到主线程
                    AdConfigManager.getMainHandler().post(runnable);
                } else {
                    Logger2.error("打开下载提示弹框失败,无法切换主线程");
                }
            } else {
                Logger2.error("打开下载提示弹框失败,Context 为空");
            }
        } catch (Throwable e) {
            Logger2.error("打开下载提示弹框异常: " + e);
        }
    }

    /**
     * The file name comes from the url parameter, while the in-progress check and the DownloadTask
     * use name. Like startDownload, it installs an APK that already exists, and it has the same
     * thread and path checks. It also requires a network connection before starting a download.
     */
    public static void downloadFromH5(final Context context, final String url, final String name) {
        if (context != null) {
            try {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        String fileName = !TextUtils.isEmpty(url) ? url : (System.currentTimeMillis() + "");
                        File fileApk = new File(StorageDirs.getDownloadDir(context), fileName + ".apk");
                        if (!isInsideDir(new File(StorageDirs.getDownloadDir(context), "."), fileApk)) {
                            Logger2.error(fileName + " 文件路径不在下载目录内,无法下载");
                            return;
                        }
                        if (fileApk.exists()) {
                            Uri uri = FileUriProvider.getUri(context, fileApk);
                            Logger2.info(fileName + ".apk包存在,直接安装, uri= " + uri);
                            Intent intent = ViewVisibility.getInstallIntent(uri);
                            context.startActivity(intent);
                        } else {
                            // 正在下载中时忽略重复点击
                            if (DownloadTask.downloadingUrls != null && !DownloadTask.downloadingUrls.isEmpty() && DownloadTask.downloadingUrls.contains(name)) {
                                ViewVisibility.showToast(context, "应用正在下载中");
                                Logger2.error(fileName+" 正在下载中,重复点击下载无效");
                                return;
                            }
                            // Without a network, only a toast is shown and no task starts.
                            if (!NetworkChecker.isNetworkAvailable(context)) {
                                ViewVisibility.showToast(context, "");
                                return;
                            }
                            // 开始下载
                            new DownloadTask().start(context, fileName, name);
                        }
                    }
                };
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(runnable);
                } else if (AdConfigManager.getMainHandler() != null) {
                    // 主动切换到主线程
                    AdConfigManager.getMainHandler().post(runnable);
                } else {
                    Logger2.error("H5触发的下载失败,无法切换主线程");
                }
            } catch (Throwable e) {
                Logger2.error("H5触发的下载发生异常: " + e);
            }
        }
    }

    /**
     * Canonical paths resolve ".", ".." and symlinks, so passing "downloadDir/." yields the plain
     * directory path. Adding a separator to the prefix stops sibling directories from matching:
     * with base /d/dl, the prefix becomes /d/dl/, which rejects /d/dl2/a.apk and accepts
     * /d/dl/a.apk. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the web page with no click callback, using the same URL precedence and main-thread
     * switch as openWebView.
     */
    public static void openLandingPage(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo) {
        openWebView(context, adsInfo, (ClickCallback) null);
    }

    /**
     * Unlike openWebView, this starts the activity on the calling thread and does not switch to
     * the main thread.
     */
    public static void openWebViewUrl(Context context, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (context != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("web_url", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ErrorLogger.log("下载弹框中点击链接无法跳转WebView,Activity为null");
                }
            } else {
                ErrorLogger.log("下载弹框中点击链接无法跳转WebView,url地址为空");
            }
        } catch (Throwable e) {
            ErrorLogger.log("下载弹框中点击链接打开H5页面异常 : " + e);
        }
    }

    /**
     * The listener removes itself after its first layout pass even when the size is 0. A view that
     * is not yet laid out therefore leaves templateSize unchanged. Sizes are converted from px to
     * dp.
     */
    public static void bindSizeListener(Context context, final View view, final TemplateSize templateSize) {
        if (view != null && templateSize != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    if (width > 0 && height > 0 && templateSize != null) {
                        int dpWidth = OpenUtils.px2dip(context, width);
                        int dpHeight = OpenUtils.px2dip(context, height);
                        templateSize.setWidth(dpWidth);
                        templateSize.setHeight(dpHeight);
                        Logger2.debug("view的实际展示大小,width : " + dpWidth + " dp ,height : " + dpHeight + "");
                    }
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Stores the touch-down point. Local X and Y stay in px, while raw screen X and Y are
     * converted to dp. event must be non-null.
     */
    public static void recordTouchPosition(Context context, TemplateSize templateSize, MotionEvent event) {
        if (templateSize != null) {
            templateSize.setDownX(event.getX());
            templateSize.setDownY(event.getY());
            templateSize.setDownRawX(OpenUtils.px2dip(context, event.getRawX()));
            templateSize.setDownRawY(OpenUtils.px2dip(context, event.getRawY()));
        } else {
            Logger2.error("adClick为空,暂不获取屏幕按下的坐标");
        }
    }

    public static void reportTouchClick(Context context, TemplateSize templateSize, MotionEvent event, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, String from) {
        reportTouchClickWithFlag(context, templateSize, event, adsInfo, true, from);
    }

    /**
     * Stores the touch-up point in the same units as recordTouchPosition and sets the click type
     * to 0. It reports the click only when flag is true, and reportTouchClick always passes true.
     * Call it after recordTouchPosition so the record holds both the down and up points.
     */
    public static void reportTouchClickWithFlag(Context context, TemplateSize templateSize, MotionEvent event, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, boolean flag, String from) {
        if (templateSize != null) {
            templateSize.setUpX(event.getX());
            templateSize.setUpY(event.getY());
            templateSize.setUpRawX(OpenUtils.px2dip(context, event.getRawX()));
            templateSize.setUpRawY(OpenUtils.px2dip(context, event.getRawY()));
            templateSize.setClickType(0);
            if (flag) {
                EventReporter.reportClick(context, adsInfo, templateSize, from);
            }
        } else {
            Logger2.error(from+"adClick为空,无法触发广告点击上报事件");
        }
    }

    /**
     * Wraps the listener so that a missing listener is logged instead of called. Each item choice
     * is reported as position + 101, so position 2 is reported as 102. A context that is not an
     * Activity skips the dialog and reports the same result as choosing item 0, which is 101.
     */
    public static void showDislike(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad adsInfo, String from,
                                   DMTemplateAd.DislikeAdListener listener) {
        try {
            if (context != null && context instanceof Activity) {
                showDislikeDialog((Activity) context, new DMTemplateAd.DislikeAdListener() {
                    @Override
                    public void onClose() {
                        if (listener != null) {
                            listener.onClose();
                        } else {
                            Logger2.error(from + "DislikeDialog-onClose()被监听到,callback为空");
                        }
                    }

                    @Override
                    public void onItemClick(int position, String reason) {
                        if (listener != null) {
                            listener.onItemClick(position, reason);
                        } else {
                            Logger2.error(from + "DislikeDialog-onItemClick()被监听到,callback为空");
                        }
                        EventReporter.reportDislike(adsInfo, position + 101, from);
                    }

                    @Override
                    public void onShow() {
                        if (listener != null) {
                            listener.onShow();
                        } else {
                            Logger2.error(from + "DislikeDialog显示被监听到,callback为空");
                        }
                    }
                });
            } else {
                // 非Activity无法展示弹框,直接按不感兴趣处理
                Logger2.info(from + "用户传入的Context不是Activity,无法展示Dislike弹框,直接回调不感兴趣");
                if (listener != null) {
                    listener.onItemClick(0, "");
                } else {
                    Logger2.error(from + "DislikeDialog-onItemClick()被监听到,callback为空");
                }
                EventReporter.reportDislike(adsInfo, 101, from);
            }
        } catch (Throwable e) {
            Logger2.error(from + "showDislike()处理出现异常 : " + e);
        }
    }

    /**
     * With no dislike reasons configured, or when the activity check fails, the listener gets item
     * 0 at once. When called through showDislike, that listener is the wrapper, so a 101 dislike
     * is also reported. A null config throws inside the try block and is logged.
     */
    public static void showDislikeDialog(Activity activity, DMTemplateAd.DislikeAdListener listener) {
        try {
            AdConfig2 adConfig = AdConfigManager.currentConfig();
            Map<Integer, String> reasons = adConfig.getDislikeReasons();
            if (reasons != null && !reasons.isEmpty()) {
                if (OpenUtils.checkActivity(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An existing dialog that is not showing is reused as is, built with
                            // the activity and listener it was created with. A showing dialog
                            // makes the call return without doing anything.
                            if (AdClickHandler.getDislikeDialog() == null) {
                                AdClickHandler.setDislikeDialog(new DislikeDialog(activity, adConfig, listener));
                            } else if (AdClickHandler.getDislikeDialog().isShowing()) {
                                Logger2.error("DislikeDialog已经显示了,重复点击无效");
                                return;
                            }
                            // Clearing the static field on dismiss makes the next call build a new
                            // dialog.
                            AdClickHandler.getDislikeDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (AdClickHandler.getDislikeDialog() != null) {
                                        AdClickHandler.setDislikeDialog((DislikeDialog) null);
                                    }
                                }
                            });
                            // Checks again before showing, because the activity may have finished
                            // by the time the posted runnable runs.
                            if (!AdClickHandler.getDislikeDialog().isShowing() && OpenUtils.checkActivity(activity)) {
                                AdClickHandler.getDislikeDialog().show();
                            }
                        }
                    });
                } else {
                    Logger2.error("Activity 为空,打开Dislike弹框失败");
                    if (listener != null) {
                        listener.onItemClick(0, "");
                    }
                }
            } else {
                Logger2.error("");
                if (listener != null) {
                    listener.onItemClick(0, "");
                }
            }
        } catch (Throwable e) {
            Logger2.error("DislikeDialog显示异常 : " + e);
            // Clears the shared dialog so that the next attempt starts fresh. The listener is not
            // notified on this path.
            if (dislikeDialog != null) {
                dislikeDialog = null;
            }
        }
    }
}
