/*
 * Starts the TTAdSdk ad SDK and then the DPSdk content SDK, with flags on one shared instance
 * keeping the sequence from running twice. initSdk does nothing when the content SDK is ready, a
 * start is under way, or the settings asset is missing. Otherwise it starts the ad SDK if needed
 * and then sets a one-second polling timer. The start success callback and the timer ticks both
 * call startDpSdk once the ad SDK is ready, then cancel the timer. onDpSdkStarted clears the busy
 * flags and records the outcome.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AdSdkInitializer {
    public static class InstanceHolder {
        /**
         * Class initialization of the holder creates the single instance on first use.
         */
        public static final AdSdkInitializer instance = new AdSdkInitializer(null);
        public static AdSdkInitializer getInstance() {
            return instance;
        }
    }

    /**
     * Set once initSdk commits to a start and cleared on ad SDK start failure or when the content
     * SDK reports back; it blocks repeat initSdk calls meanwhile.
     */
    public boolean sdkInitializing;
    /**
     * Result of the last content SDK start; once true, initSdk and startDpSdk return at once.
     */
    public boolean csjVideoReady;
    public RxTimerUtils timer;
    /**
     * Only read or written under the instance lock, so two callers cannot both start the content
     * SDK.
     */
    private boolean dpStarting;

    public static AdSdkInitializer getInstance() {
        return InstanceHolder.getInstance();
    }

    public AdSdkInitializer(DefaultConstructorMarker marker) {
        this();
    }

    public AdSdkInitializer() {
    }

    public void initSdk() {
        if (!this.csjVideoReady && !this.sdkInitializing) {
            Context context = XUtil.getContext().getApplicationContext();
            // Without this asset no flag changes, so a later call can try again.
            boolean adSdkReady = FileUtils.checkFileExistsInAssets(context, "SDK_Setting.json");
            if (adSdkReady) {
                this.sdkInitializing = true;
                HzLogger.logDebug("穿山甲", "是否初始化完成----" + TTAdSdk.isSdkReady());
                // If the ad SDK is already ready, init and start are skipped, and the timer below
                // still starts the content SDK.
                if (!TTAdSdk.isSdkReady()) {
                    String appName = AppUtils.getAppName();
                    TTAdConfig.Builder adConfig = new TTAdConfig.Builder().appName(appName).titleBarTheme(1).allowShowNotify(true).debug(AppUtils.isAppDebug()).useMediation(true).supportMultiProcess(true);
                    // The site id becomes the app id only when the setting, its init block and a
                    // non-empty id all exist.
                    if (!(ContentConfig.mCsjSetting == null || ContentConfig.mCsjSetting.getInit() == null || TextUtils.isEmpty(ContentConfig.mCsjSetting.getInit().getSite_id()))) {
                        HzLogger.logDebug("穿山甲", "手动初始化----" + ContentConfig.mCsjSetting);
                        adConfig.appId(ContentConfig.mCsjSetting.getInit().getSite_id());
                    }
                    TTAdConfig config = adConfig.build();
                    TTAdSdk.init(XUtil.getContext().getApplicationContext(), config);
                    HzLogger.logDebug("穿山甲", "手动初始化");
                    TTAdSdk.start(new TTAdSdk.Callback() {
                        public void success() {
                            HzLogger.logDebug("穿山甲", "start success----" + TTAdSdk.isSdkReady());
                            // Success may arrive before isSdkReady reports true; then the timer
                            // keeps polling.
                            if (TTAdSdk.isSdkReady()) {
                                startDpSdk(XUtil.getContext().getApplicationContext());
                                getTimer(AdSdkInitializer.this).cancel();
                            }
                        }

                        public void fail(int code, String msg) {
                            HzLogger.logDebug("穿山甲", "start fail----" + msg);
                            // Clearing the flag lets a later initSdk retry; the null check covers
                            // a failure reported before the timer field is assigned below.
                            sdkInitializing = false;
                            RxTimerUtils pollTimer = getTimer(AdSdkInitializer.this);
                            if (pollTimer != null) {
                                pollTimer.cancel();
                            }
                        }
                    });
                }
                // Created whether or not this call started the ad SDK; each tick logs readiness
                // until the ad SDK is ready.
                this.timer = RxTimerUtils.get();
                this.timer.interval(0, 1000, new RxTimerUtils.OnRxTimer() {
                    public void doNext(long number) {
                        HzLogger.logDebug("穿山甲", "是否初始化完成----" + TTAdSdk.isSdkReady());
                        if (TTAdSdk.isSdkReady()) {
                            startDpSdk(XUtil.getContext().getApplicationContext());
                            getTimer(AdSdkInitializer.this).cancel();
                        }
                    }

                    public void onComplete() {
                    }
                });
            }
        }
    }

    public final void startDpSdk(Context applicationContext) {
        // Both the start callback and the timer can reach here. A content-SDK start that is done
        // or still pending is not run again.
        synchronized (this) {
            if (this.csjVideoReady || this.dpStarting) {
                return;
            }
            this.dpStarting = true;
        }
        DPSdk.init(applicationContext, "SDK_Setting.json", new DPSdkConfig.Builder().debug(AppUtils.isAppDebug()).disableABTest(false).newUser(false).aliveSeconds(0).fontStyle(DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL).build());
        DPSdk.start((success, message) -> onDpSdkStarted(success, message));
    }

    /**
     * With success false, csjVideoReady stays false and sdkInitializing is cleared, so initSdk can
     * run the whole sequence again.
     */
    public final void onDpSdkStarted(boolean success, String message) {
        synchronized (this) {
            this.dpStarting = false;
        }
        this.sdkInitializing = false;
        this.csjVideoReady = success;
        HzLogger.logDebug("穿山甲", "initCsjVideo====" + success + "=====" + message);
    }

    public static void startDpSdkFor(AdSdkInitializer initializer, Context context) {
        initializer.startDpSdk(context);
    }

    /**
     * Null until initSdk reaches the timer setup.
     */
    public static RxTimerUtils getTimer(AdSdkInitializer initializer) {
        return initializer.timer;
    }
}
