/*
 * Process-wide entry point for the ad and task SDK. It is a lazily created singleton that keeps
 * the application context, builds the ad loader and helper, registers a package-change receiver,
 * starts the X5 web core, and then routes calls from the host app. Loading, opening and reporting
 * ads are handed to the AdTaskModel. Settings such as app id, user, channel and switches are
 * written to AppPrefs for later reads. Pages open in AsoWebViewActivity after the per-index
 * WebView mode is applied, and the listener fields are shared slots exposed through their getters.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drabevia.sdk.mduisdk.AdHelper;
import com.drabevia.sdk.mduisdk.AsoWebViewActivity;
import com.drabevia.sdk.mduisdk.PackageChangeReceiver;
import com.drabevia.sdk.mduisdk.ad.AdData;
import com.drabevia.sdk.mduisdk.model.AppInfo;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class AdManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile AdManager instance;

    public Context appContext;

    public TaskListener listener = null;

    public static boolean isEnabled = false;

    /** Test environment of the partner API (ApiRequests' test hosts). */
    public static boolean isChannelSet;

    public static boolean isDebug;

    public static String tbsVersion = "3.3.2.49";
    /**
     * Set by the X5 pre-init callback: viewInitFinished holds the success flag and viewInitFailed
     * holds its opposite. applyWebViewMode also clears viewInitFinished when it forces the system
     * WebView.
     */
    public static boolean viewInitFinished = false;
    public static boolean viewInitFailed = false;
    public String pageUrl = "";

    public boolean initialized = false;

    public AdTaskModel adLoader;
    public AdHelper adHelper;
    public StringCallback adListener = null;
    public AdListener6 adCallback;
    public RewardCallback rewardCallback;

    public LoadCallback2 videoListener;

    public StringCallback3 interstitialListener;

    public static int adKeyIndex;

    /** An ad the reader holds for its session; released when a new reader session starts. */
    public interface SessionCallback {
        void release();
    }

    /** The reader's ad session, reset by each reader start (NovelCoreReaderManagerCallbackImpl.init). */
    public SessionCallback callback;
    public static boolean enabled;
    public static Runnable pendingTask;

    public void setDebug(boolean isDebug) {

    }

    public TaskListener getListener() {
        return listener;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass. The second null check inside the lock stops two threads that both saw
     * null from building two managers.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    public void setAdListener(StringCallback listener) {
        this.adListener = listener;
    }

    public void setAdCallback(AdListener6 listener) {
        this.adCallback = listener;
    }

    public StringCallback getAdListener() {
        return this.adListener;
    }

    public AdListener6 getCallback() {
        return this.adCallback;
    }

    public RewardCallback getRewardCallback() {
        return this.rewardCallback;
    }

    public void setRewardCallback(RewardCallback adListener) {
        this.rewardCallback = adListener;
    }

    public void setVideoListener(LoadCallback2 listener) {
        this.videoListener = listener;
    }

    public LoadCallback2 getVideoListener() {
        return this.videoListener;
    }

    public void setInterstitialListener(StringCallback3 listener) {
        this.interstitialListener = listener;
    }

    public StringCallback3 getInterstitialListener() {
        return this.interstitialListener;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AdManager(Context context) {
        // With a null context the constructor only logs. appContext, adHelper and adLoader stay
        // null, and the receiver and X5 setup are skipped.
        if (context == null) {
            Log.e("AdManager", "AdManager: context == null");
            return;
        }
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.appContext = context.getApplicationContext();
        AppLogger3.context = this.appContext;
        adHelper = new AdHelper(appContext);
        adLoader = new AdTaskModel();

        // Toast setup is posted to the main looper so it runs on the UI thread even when the
        // manager is built on another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.init(appContext);
            }
        });
        // Must come after the appContext assignment, because registration uses appContext.
        registerPackageReceiver();

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean success) {
                Log.e("hyw", " onViewInitFinished is " + success);
                //x5內核初始化完成
                viewInitFinished = success;
                viewInitFailed = !success;
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("hyw", " onCoreInitFinished ");

            }
        };
        // Lets the X5 core download go ahead without Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // This listener only logs download and install progress; it changes no state.
        QbSdk.setTbsListener(new TbsListener() {

            /**
             * 页面内核下载完成
             * @param i 状态码
             */
            @Override
            public void onDownloadFinish(int i) {
                AppLogger3.error("hyw", " onDownloadFinish2:" + i);
            }

            /**
             * 页面内核下载进度
             * @param i 进度
             */
            @Override
            public void onDownloadProgress(int i) {
                AppLogger3.error("hyw", " onDownloadProgress2:" + i);
            }

            /**
             * 页面内核安装完成
             * @param i 状态码
             */
            @Override
            public void onInstallFinish(int i) {
                AppLogger3.error("hyw", " onInstallFinish2:" + i);
            }

        });
        // Starts X5 initialization with the callback above, whose results arrive through
        // onViewInitFinished.
        QbSdk.initX5Environment(context.getApplicationContext(), cb);
        Log.e("hyw", "QbSdk.getTbsVersion(context):" + QbSdk.getTbsVersion(context));
        Log.e("hyw", "QbSdk.getTbsSdkVersion(context):" + QbSdk.getTbsSdkVersion());

        DeviceIdUtil.init();
    }

    public void loadAd(Context context, AdListener2 listener) {
        // A null listener is rejected with a toast, and nothing is loaded.
        if (listener == null) {
            ToastUtils2.show(context, "\u56de\u8c03\u4e3a\u7a7a");
            return;
        }
        adLoader.loadAdList(context, listener);
    }

    public void openAd(Activity activity, String positionId, AdListener6 callback) {
        // The callback is stored before the video opens, so it is already in place for anything
        // that reads getCallback.
        adCallback = callback;
        adLoader.openRewardVideo(activity, positionId);
    }

    public void requestAd(AdData adData, StringCallback listener) {
        adLoader.openTask(adData, listener);
    }

    public void preloadAd(Context context, AdData adData) {
        adLoader.reportAdEvents(context, adData);
    }

    public void setTaskSwitch(boolean open) {
        AppPrefs.getInstance(appContext).putBoolean(PrefKeys.taskSwitchKey, open);
    }

    public void setAdSwitch(boolean open) {
        AppPrefs.getInstance(appContext).putBoolean(PrefKeys.adSwitchKey, open);
    }

    public void initSdk(final Context context, String appId, String appSecret, String userId, String channel, HttpCallback2 callback) {
        // Clears the loader's init flag before storing the new credentials and restarting
        // initialization. Any exception from startInit is printed, not thrown.
        adLoader.isInit = false;
        AppPrefs.getInstance(context).putString(PrefKeys.appIdKey, appId);
        AppPrefs.getInstance(context).putString(PrefKeys.appSecretKey, appSecret);
        AppPrefs.getInstance(context).putString(PrefKeys.userKey, userId);
        AppPrefs.getInstance(context).putString(PrefKeys.platformKey, channel);
        try {
            adLoader.startInit(context, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initSdkWithChannel(final Context context, String appId, String appSecret, String userId, String channel, String channelName, HttpCallback2 callback) {
        try {
            // The channel name is saved first, so it is already stored when initSdk runs.
            AppPrefs.getInstance(context).putString(PrefKeys.channelNameKey, channelName);
            initSdk(context, appId, appSecret, userId, channel, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeviceId(String deviceId) {
        AppPrefs.getInstance(appContext).putString(PrefKeys.deviceIdKey, deviceId);
    }

    public void setUserId(String userId) {
        AppPrefs.getInstance(appContext).putString(PrefKeys.userIdKey, userId);
    }

    public void setChannel(String channel) {
        AppPrefs.getInstance(appContext).putString(PrefKeys.channelKey, channel);
    }

    public void setLaunchTag(String launchTag) {
        AppPrefs.getInstance(appContext).putString(PrefKeys.launchTagKey, launchTag);
    }

    /**
     * 打开任务中心
     */
    public void openTaskCenter(Activity activity) {
        // Reports the entry like the other pages do (ReportCallback is the SDK's report listener type).
        AdHttpManager.reportLastEnter(activity, PrefKeys.taskCenterKey);
        // The entry is reported before the page opens. The page tag comes from the stored channel
        // value, with a fixed default when none is set.
        String url = ApiRequests.buildConfigUrl(activity);
        String launchTag = AppPrefs.getInstance(activity).getString(PrefKeys.channelKey, "\u805a\u5408\u4efb\u52a1");
        AsoWebViewActivity.start(activity, url, launchTag);
    }

    /**
     * 打开资讯任务页面
     */
    public void openNewsTask(Activity activity, int ivIndex) {
        Intent intent = new Intent(activity, AsoWebViewActivity.class);
        intent.putExtra("isNewsTask", true);
        // Resets the shared news position code before the news page starts.
        WebJsBridge.newsPosCode = "";
        // The WebView mode is applied before the activity starts, so the choice is in place when
        // its web view is created.
        applyWebViewMode(activity, ivIndex);
        activity.startActivity(intent);
    }

    public void showPopup(Activity activity, AppInfo appInfo, int index) {
        adHelper.showPopup(activity, appInfo, index);
    }

    public final void registerPackageReceiver(){
        // Registers only once per manager; a second call finds the stored receiver and does
        // nothing. The filter needs the package data scheme to match install, replace and remove
        // broadcasts.
        if(packageReceiver == null)
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REPLACED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addDataScheme("package");

            packageReceiver = new PackageChangeReceiver();
            appContext.registerReceiver(packageReceiver, filter);
        }

    }

    public PackageChangeReceiver packageReceiver;

    // 按配置决定是否强制使用系统 WebView
    public final void applyWebViewMode(Context context, int index) {
        // The index is appended to the key, so each entry has its own setting. A missing value
        // defaults to 1, which keeps X5; only 0 forces the system WebView.
        int isSys = AppPrefs.getInstance(context).getInt(PrefKeys.sysWebViewKey + index, 1);
        Log.e("hyw", "isSys:" + isSys);
        if (isSys == 0) {
            QbSdk.forceSysWebView();
            viewInitFinished = false;
        }
    }

    public void refreshData() {
        // appContext is null only when the manager was built with a null context, and in that case
        // nothing is resumed.
        if (appContext != null) {
            ApkDownloader.getInstance(appContext).resumeAll();
            ApkDownloadManager.getInstance(appContext).resumeAll();
        }
    }

    public void openLink(Activity activity, int index) {
        applyWebViewMode(activity, index);
        String url = ApiRequests.getUrlByIndex(activity, index);
        // Any URL starting with http, https included, opens in the in-app web page. Anything else
        // is handed to PackageFilter.viewUrl, followed by the Alipay access report and the
        // last-entry report.
        if (url.startsWith("http")) {
            String launchTag = AppPrefs.getInstance(activity).getString(PrefKeys.launchTagKey, "");
            AsoWebViewActivity.start(activity, url, launchTag);
        } else {
            AppLogger3.info("AdManager", "url:" + url);
            PackageFilter.viewUrl(activity, url);
            AdHttpManager.doAlipayAccess(activity);
            AdHttpManager.reportLastEnter(activity, "yyzonlyzfb");
        }
    }

    /**
     * Resumes pending downloads through refreshData once the view is ready.
     */
    public void onViewInitialized() {
        refreshData();
    }

}
