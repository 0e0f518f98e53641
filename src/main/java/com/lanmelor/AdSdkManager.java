/*
 * Starts the ad SDK and then the DJX content SDK from one shared instance. initCsjSdk returns
 * early unless the assets hold SDK_Setting.json and no start has succeeded or is still pending.
 * Otherwise it sets initializing, configures and starts TTAdSdk if that SDK is not ready yet, and
 * starts a timer that checks readiness on every tick. Whichever of the start success callback or a
 * timer tick first sees the ad SDK ready calls initDjxSdk and cancels the timer; initDjxSdk itself
 * returns while a DJX start is pending or has succeeded. onDjxStarted receives the DJX start
 * result, clears both pending flags and stores the outcome in initialized.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * initializing is true from the start of initCsjSdk until the DJX start reports back or the ad SDK
 * start fails. initialized is set only from that report.
 */
public class AdSdkManager {
    /**
     * Timer of the latest initCsjSdk run; it is assigned only after TTAdSdk.start has been called,
     * and it is cancelled once DJX is started or the ad SDK start fails.
     */
    public RxTimerUtils timer;
    public boolean initialized;
    public boolean initializing;
    /**
     * Guarded by this object's monitor; true from the moment initDjxSdk passes its check until
     * onDjxStarted runs.
     */
    private boolean djxStarting;

    // Holds the shared instance, created on first access.
    public static class InstanceHolder {
        /**
         * The JVM runs class initialisation once, so concurrent first calls receive the same
         * object.
         */
        public static final AdSdkManager instance = new AdSdkManager(null);

        public static AdSdkManager getInstance() {
            return instance;
        }
    }

    /**
     * Delegates to the no-argument constructor and ignores the marker argument.
     */
    public AdSdkManager(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static bridge that the anonymous callbacks in initCsjSdk use to reach initDjxSdk.
     */
    public static void startDjxSdk(AdSdkManager manager, Context context) {
        manager.initDjxSdk(context);
    }

    public static RxTimerUtils getTimer(AdSdkManager manager) {
        return manager.timer;
    }

    public void initCsjSdk(Context context) {
        // SDK_Setting.json is the same asset that initDjxSdk later passes to DJXSdk.init, so
        // nothing starts without it.
        if (this.initialized || this.initializing || !FileUtils.checkFileExistsInAssets(context.getApplicationContext(), "SDK_Setting.json")) {
            return;
        }
        // Cleared in onDjxStarted or on a TTAdSdk start failure. Until then every further call
        // returns at the guard above.
        this.initializing = true;
        HzLogger.logDebug("穿山甲", "是否初始化完成----" + TTAdSdk.isSdkReady());
        // If the ad SDK is already ready, only the timer below runs, and it goes straight to
        // initDjxSdk once it sees the SDK ready.
        if (!TTAdSdk.isSdkReady()) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder().appName(AppUtils.getAppName()).titleBarTheme(1).allowShowNotify(true).debug(AppUtils.isAppDebug()).useMediation(true).supportMultiProcess(true);
            // An app id is passed to the builder only when the content config holds a non-empty
            // site id; otherwise none is set.
            if (ContentConfig.mCsjSetting != null && ContentConfig.mCsjSetting.getInit() != null && !TextUtils.isEmpty(ContentConfig.mCsjSetting.getInit().getSite_id())) {
                HzLogger.logDebug("穿山甲", "手动初始化----" + ContentConfig.mCsjSetting);
                builder.appId(ContentConfig.mCsjSetting.getInit().getSite_id());
            }
            TTAdConfig build = builder.build();
            TTAdSdk.init(context.getApplicationContext(), build);
            HzLogger.logDebug("穿山甲", "手动初始化");
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
                public void fail(int code, String message) {
                    HzLogger.logDebug("穿山甲", "start fail----" + message);
                    RxTimerUtils pollTimer = AdSdkManager.getTimer(AdSdkManager.this);
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    // Clearing initializing lets a later initCsjSdk call start over; initialized
                    // stays false.
                    AdSdkManager.this.initializing = false;
                }

                @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
                public void success() {
                    HzLogger.logDebug("穿山甲", "start success----" + TTAdSdk.isSdkReady());
                    // DJX is started here only if isSdkReady also returns true; otherwise the
                    // timer keeps checking.
                    if (TTAdSdk.isSdkReady()) {
                        AdSdkManager.startDjxSdk(AdSdkManager.this, context.getApplicationContext());
                        AdSdkManager.getTimer(AdSdkManager.this).cancel();
                    }
                }
            });
        }
        // The timer starts DJX even if readiness is reached without the success callback; keeping
        // it in the field lets both callbacks cancel it.
        RxTimerUtils rxTimerUtils = RxTimerUtils.get();
        this.timer = rxTimerUtils;
        rxTimerUtils.interval(0L, 1000L, new RxTimerUtils.OnRxTimer() {
            @Override // com.hz.wzsdk.common.utils.RxTimerUtils.OnRxTimer
            public void doNext(long j) {
                HzLogger.logDebug("穿山甲", "是否初始化完成----" + TTAdSdk.isSdkReady());
                if (TTAdSdk.isSdkReady()) {
                    AdSdkManager.startDjxSdk(AdSdkManager.this, context.getApplicationContext());
                    AdSdkManager.getTimer(AdSdkManager.this).cancel();
                }
            }

            @Override // com.hz.wzsdk.common.utils.RxTimerUtils.OnRxTimer
            public void onComplete() {
            }
        });
    }

    public final void initDjxSdk(Context context) {
        // Both the success callback and the timer can reach here. This check keeps a started DJX
        // SDK, or one whose start is still pending, from being initialised again.
        synchronized (this) {
            if (DJXSdk.isStartSuccess() || this.djxStarting) {
                return;
            }
            // The flag is set inside the lock, so of two concurrent callers only one gets past the
            // check.
            this.djxStarting = true;
        }
        DJXSdkConfig build = new DJXSdkConfig.Builder().debug(AppUtils.isAppDebug()).disableABTest(false).newUser(false).aliveSeconds(0).build();
        // The privacy controller always reports teenager mode as off.
        build.setPrivacyController(new IDJXPrivacyController() {
            @Override // com.bytedance.sdk.djx.IDJXPrivacyController
            public boolean isTeenagerMode() {
                return false;
            }
        });
        DJXSdk.init(context, "SDK_Setting.json", build);
        AdSdkManager manager = this;
        // The result goes to onDjxStarted, which releases the djxStarting flag.
        DJXSdk.start((success, message, error) -> manager.onDjxStarted(success, message, error));
    }

    public final void onDjxStarted(boolean success, String message, DJXError error) {
        synchronized (this) {
            this.djxStarting = false;
        }
        // After a failed DJX start, both this flag and djxStarting are false, so a later
        // initCsjSdk call can run again from the top.
        this.initializing = false;
        this.initialized = success;
        HzLogger.logDebug("穿山甲", "initCsjDj====" + success + "=====" + message);
    }
}
