/*
 * Drives interstitial ads through one shared instance. loadAd and loadInterstitial run a fixed
 * chain of ban and limit checks. A failed check fails the caller's listener at once; otherwise the
 * call reuses or builds an InterstitialAdWrapper that reports back to this object. The wrapper's
 * callbacks arrive in the AdEventListener methods here, which pass each event on to the stored
 * listener and update app status, risk counters, click tracking and bottom float windows. The
 * loading flag links the two paths: preloadAd sets it, so the next onInterstitialLoaded only
 * clears it, while loadAd clears it, so a loaded ad is shown at once on the activity in
 * activityRef. Preloads build wrappers on an IO thread, so these fields are shared across threads.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.window.FloatAdWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterstitialAdLoader implements AdEventListener {
    /**
     * The single instance returned by getInstance; every field below carries state from one call
     * or callback to the next.
     */
    public static InterstitialAdLoader instance = new InterstitialAdLoader();
    /**
     * The current wrapper. loadAd, preloadAd and preloadAdWithListener replace it; loadAd and
     * preloadAd destroy the previous one first.
     */
    public InterstitialAdWrapper interstitialAd;
    /**
     * Held weakly so a finished activity can be collected; onInterstitialLoaded checks it is still
     * alive before showing.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Target for forwarded callbacks. Only a loadAd that passes every check assigns it, so it can
     * still hold the listener of an earlier request.
     */
    public AdEventListener listener;
    public String placeId;
    public HzAdInfo currentAdInfo;
    /**
     * True while a preload is pending. onInterstitialLoaded then only resets it instead of
     * showing, and onInterstitialLoadFailed also resets it.
     */
    public boolean loading = false;
    /**
     * Written by every loadAd call, including ones that fail a check, and read by showRiskDialog
     * and showBanDialog.
     */
    public boolean showTips = false;
    /**
     * Float windows keyed by the uuid of the ad shown; emptied by removeFloatWindows on close or
     * destroy.
     */
    public HashMap<String, FloatAdWindow> floatWindows = new HashMap<>();


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Dialog findShowingDialog(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null && dialog.isShowing()) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /**
     * 移除 FragmentManager 中所有非 BaseFragment 的 Fragment，始终返回 null
     */
    public static Dialog removeNonBaseFragments(androidx.fragment.app.FragmentManager fragmentManager) {
        // 获取 FragmentManager 中的所有 Fragment
        List<androidx.fragment.app.Fragment> fragments = fragmentManager.getFragments();
        Dialog dialog = null;
        for (androidx.fragment.app.Fragment fragment : fragments) {
            // Each matching fragment is removed in its own transaction; commitAllowingStateLoss
            // lets the removal go through even after the activity has saved its state.
            if (!(fragment instanceof SupportFragment)) {
                // 移除非 BaseFragment 的 Fragment
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        return dialog;
    }


    public static InterstitialAdLoader getInstance() {
        return instance;
    }

    @Override
    public void onInterstitialLoaded() {
        AdLogger.logDebug("插屏广告", "加载成功[onInterstitialLoaded]");
        // Forwarded before the show decision, including after a preload, when listener may still
        // belong to an earlier loadAd.
        if (listener != null) {
            listener.onInterstitialLoaded();
        }
        // loading is false only after loadAd, so this branch shows the ad immediately; after
        // preloadAd it is true and the ad is kept for later.
        if (!loading) {
            AdLogger.logDebug("插屏广告", "加载成功[onInterstitialLoaded]  1");
            // The activity must still be referenced, not finishing and not destroyed; otherwise
            // showing is skipped.
            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && !activityRef.get().isDestroyed()) {
                interstitialAd.show(activityRef.get());
                AdLogger.logDebug("插屏广告", "加载成功[onInterstitialLoaded]  2");
            } else {
                AdLogger.logDebug("插屏广告", "加载成功[onInterstitialLoaded]  3");
                // The failure and the reset to IDLE both happen only when a listener is stored;
                // with none, the loaded ad is left unshown silently.
                if (listener != null) {
                    AdLogger.logDebug("插屏广告", "加载成功[onInterstitialLoaded]  4");
                    listener.onInterstitialLoadFailed(AdErrorInfo.ACTIVITY_INVALID);
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }
            }
        } else {
            AdLogger.logDebug("插屏广告", "加载成功[onInterstitialLoaded]  5");
            // The ad stays in the wrapper; a later loadAd finds it loaded and ready and calls
            // loadAd on it instead of loading again.
            loading = false;
        }
    }

    /**
     * Shows DialogManager's ad tip tagged with the FORBID_AD_CHAP module code, passing lockTime,
     * lockReason and the message given as gg_error. loadAd uses it for the interstitial-specific
     * and limit checks.
     */
    public final void showRiskDialog(Activity showActivity, int lockTime, int lockReason, String gg_error, String jumpGameId) {
        // Only shown when the current request asked for tips.
        if (showTips) {
            DialogManager.getInstance().showAdTip(showActivity, lockTime,lockReason , null, BlackManager.BanTypeModule.FORBID_AD_CHAP.getCode(),gg_error);
        }
    }

    /**
     * Needs both showTips and withBanStartWith; every call in loadAd passes true, so showTips
     * alone decides. The tip is tagged FORBID_AD_SHOW instead of FORBID_AD_CHAP.
     */
    public final void showBanDialog(Activity showActivity, int lockTime, int lockReason, String gg_error, boolean withBanStartWith, String jumpGameId) {
        if (showTips) {
            if (withBanStartWith) {
                DialogManager.getInstance().showAdTip(showActivity, lockTime,lockReason , null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(),gg_error);
            }
        }
    }

    /**
     * 预加载广告
     *
     * @param activity 上下文
     * @param placeId  广告位ID
     */
    public void preloadAd(Activity activity, String placeId) {
        // Activity, placeId and loading are set before the thread hop, so a loadAd or a load
        // callback that runs first already sees the preload state.
        activityRef = new WeakReference<>(activity);
        this.placeId = placeId;
        loading = true;
        // Snapshot of the wrapper at call time; the IO task compares against it to tell whether
        // anything replaced the wrapper meanwhile.
        final InterstitialAdWrapper previous = interstitialAd;
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as the synchronized loadAd, so the check and the swap
                // below cannot interleave with a load. loadAd also sets loading to false, which
                // makes this task return.
                synchronized (InterstitialAdLoader.this) {
                    // A loadAd or another preload that took over in the meantime keeps its wrapper.
                    if (interstitialAd != previous || !loading) {
                        return;
                    }
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                    }
                    // Reads this.placeId at run time, not the parameter. With two quick preloads
                    // for ids A then B where neither task has run yet, the first task to run
                    // builds a wrapper for B, and the other then sees a changed wrapper and
                    // returns.
                    interstitialAd = new InterstitialAdWrapper(activity, InterstitialAdLoader.this.placeId);
                    // Callbacks come back to this object, where loading is still true, so a
                    // successful preload is stored, not shown.
                    interstitialAd.setListener(InterstitialAdLoader.this);
                    interstitialAd.load();
                }
            }
        });

    }


    /**
     * 加载插屏广告
     *
     * @param activity  上下文
     * @param placeId   广告位ID
     * @param gg_error  广告展示位置
     * @param showTips  是否显示提示弹窗
     * @param listener  加载监听
     */
    public synchronized void loadAd(Activity activity, String placeId, String gg_error, boolean showTips, AdEventListener listener) {
        // Both fields are written before any check runs, so even a call that fails leaves its
        // activity and showTips behind.
        activityRef = new WeakReference<>(activity);
        this.showTips = showTips;
        // A null or empty placeId fails with code "0000" before any ban or limit check and without
        // a tip dialog.
        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "插屏广告点ID为空", "", ""));
            }
            return;
        }

        // Checks run in this fixed order and the first match wins. Each one fails the listener
        // with code "0000" and returns before listener or the wrapper are touched.
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.debug("黑名单禁止所有广告主");
            showBanDialog(activity, 4, 2, "设备暂时无法观看广告", true, gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }

        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {

            // Each check passes its own lockTime and lockReason pair straight through to
            // showAdTip, here 2 and 1.
            showBanDialog(activity, 2, 1, "设备暂时无法观看广告", true, gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        // 风控禁止插屏广告

        if (RiskControlManager.getInstance().isInterstitialBlocked()) {
            showRiskDialog(activity, 2, 1, "设备暂时无法观看广告", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }

        // 黑名单禁止所有广告类型
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.debug("黑名单禁止展示广告");
            showBanDialog(activity, 1, 1, "暂无可用广告", true, gg_error);

            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示广告", "", ""));
            }
            return;

        }
//            黑名单禁止插屏展示
        if (BlackManager.getInstance().isChapBanned()) {
            AdLogger.debug("黑名单禁止展示广告");
            showRiskDialog(activity, 1, 1, "暂无可用广告", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }


//        单个产品单日插屏视频上限
        if (RiskControlManager.getInstance().checkOneProductInterstitialLimit()) {
            // From here on, every limit check uses showRiskDialog, so these tips carry the
            // FORBID_AD_CHAP code.
            AdLogger.debug("单个产品单日插屏视频上限");
            showRiskDialog(activity, 4, 2, "今日广告已达上限，请明日再来", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "单个产品单日插屏视频上限", "", ""));
            }
            return;
        }

//        单个产品终身插屏视频上限
        if (RiskControlManager.getInstance().isOneProductLifeInterstitialLimited()) {
            AdLogger.debug("单个产品终身插屏视频上限");
            showRiskDialog(activity, 2, 2, "广告已达上限", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "单个产品终身插屏视频上限", "", ""));
            }
            return;
        }

//        全平台产品单日插屏视频上限
        if (RiskControlManager.getInstance().isPlatformDayInterstitialLimited()) {
            AdLogger.debug("全平台产品单日插屏视频上限");
            showRiskDialog(activity, 4, 1, "今日广告已达上限，请明日再来", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "全平台产品单日插屏视频上限", "", ""));
            }
            return;
        }

//        全平台产品终身插屏视频上限
        if (RiskControlManager.getInstance().isPlatformLifeInterstitialLimited()) {
            AdLogger.debug("全平台产品终身插屏视频上限");
            showRiskDialog(activity, 2, 1, "广告已达上限", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "全平台产品终身插屏视频上限", "", ""));
            }
            return;
        }

//        单个产品单日的所有插屏广告ecpm达到一定的上限
        if (RiskControlManager.getInstance().checkOneProductDayEcpmLimit()) {
            showRiskDialog(activity, 4, 2, "今日广告已达上限，请明日再来", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "单产品单日ecpm达到上限", "", ""));
            }
            return;
        }
//        全平台产品单日广告ecpm达到一定的上限
        if (RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
            showRiskDialog(activity, 4, 1, "今日广告已达上限，请明日再来", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "全平台单日ecpm达到上限", "", ""));
            }
            return;
        }
//        单个产品终身ecpm达到上限
        if (RiskControlManager.getInstance().isEcpmLimited()) {
            showRiskDialog(activity, 2, 2, "广告已达上限", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return;
        }
//        全平台产品终身ecpm达到上限
        if (RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            showRiskDialog(activity, 2, 1, "广告已达上限", gg_error);
            if (listener != null) {
                listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return;
        }


        // Only a request that passes every check replaces the stored listener.
        this.listener = listener;
        // Marks this as a direct load so onInterstitialLoaded shows the ad; it also makes a
        // still-pending preloadAd task return without touching the wrapper.
        loading = false;
        // Reuse path for a preloaded ad. This object is set as listener again because
        // preloadAdWithListener wires its wrapper to the caller's listener instead.
        if (interstitialAd != null && interstitialAd.isLoaded() && interstitialAd.isReady()) {
            interstitialAd.setListener(this);
            interstitialAd.loadAd(activityRef.get(), gg_error);
        } else {
            // Otherwise the old wrapper is destroyed and a new one is built with gg_error; its
            // onInterstitialLoaded sees loading false and shows it.
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            AdFilterManager.getInstance().applyInterstitialLimit();
            interstitialAd = new InterstitialAdWrapper(activity, placeId, gg_error);
            interstitialAd.setListener(this);
            interstitialAd.load();
        }
    }

    @Override
    public void onInterstitialShown(HzAdInfo hzAdInfo) {
        // Kept for onInterstitialClicked and never cleared here, so it refers to the most recently
        // shown ad.
        this.currentAdInfo = hzAdInfo;
        AdDataConverter.resetClickCount(hzAdInfo.getAdType(),hzAdInfo.getNetworkType().getName());
        AdFilterManager.getInstance().recordInterstitialShow(hzAdInfo.getNetworkType());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.INTERSTITIAL_VIDEO);
        AdLogger.logDebug("插屏广告", "广告展示成功[onInterstitialShown]");
        // The ecpm string must parse as a double; if it throws, this callback stops before the
        // listener, the float ad and the tracking event.
        RiskControlManager.getInstance().recordEcpm(Double.parseDouble(hzAdInfo.getEcpm()));
        RiskControlManager.getInstance().refreshRiskConfig();
        if (listener != null) {
            listener.onInterstitialShown(hzAdInfo);
        }
        // The ad's uuid keys the float window so removeFloatWindows can later take it down.
        showBottomFloatAd(hzAdInfo.getUuid());

        EventDispatcher.getInstance().track("interstitial_show");

    }


    /**
     * 显示底部浮动广告
     *
     * @param adId 广告唯一标识
     */
    public final void showBottomFloatAd(String adId) {
        AdLogger.logDebug("插屏广告", "准备展示底部广告");

        // Runs only when getAdTablePlaque returns 1, and the window goes on the top activity only
        // if the resumed activity has the same class name. Two instances of one class therefore
        // also match.
        if (AdConfigHolder.INSTANCE.getAdTablePlaque() == 1) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (topActivity != null) {
                Activity currentActivity = XUtil.getActivityLifecycleHelper().getCurrentResumedActivity();
                if (currentActivity != null && currentActivity.getClass().getName().equals(topActivity.getClass().getName())) {
                    FloatAdWindow adWindow = new FloatAdWindow(topActivity);
                    adWindow.show();
                    floatWindows.put(adId, adWindow);
                }
            }
        }
    }

    @Override
    public void onInterstitialClosed() {
        // Resets status and refreshes risk and blacklist data before forwarding, so the listener
        // sees the updated state.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        RiskControlManager.getInstance().syncWatchNumAndRefreshAds(5);
        BlackManager.getInstance().refreshBlackInfo();

        AdLogger.logDebug("插屏广告", "广告被关闭[onInterstitialClosed]");
        if (listener != null) {
            listener.onInterstitialClosed();
        }
        // Both dialog counters go back to zero after every close.
        DialogApi.getInstance().gameShowDialogCount = 0;
        DialogApi.getInstance().activityShowDialogCount = 0;

// 移除可能存在的浮动
        removeFloatWindows();
        EventDispatcher.getInstance().track("interstitial_close");

    }

    /**
     * Removes each stored window, skipping null entries, then empties the map; an empty or null
     * map does nothing.
     */
    public final void removeFloatWindows() {
        if (floatWindows != null && !floatWindows.isEmpty()) {
            for (FloatAdWindow adWindow : floatWindows.values()) {
                if (adWindow != null) {
                    adWindow.remove();
                }
            }
            floatWindows.clear();
        }
    }

    @Override
    public void onAdDestroyed() {
        // Destroying the ad takes down its float windows the same way closing does.
        removeFloatWindows();

    }

    // 实现点击监听
    @Override
    public void onInterstitialClicked() {
        AdLogger.logDebug("插屏广告", "广告被点击[onInterstitialClicked]");
        if (listener != null) {
            listener.onInterstitialClicked();
        }
        // Acts only after a show has set currentAdInfo. Once the click limit for that ad type and
        // network is reached, the top activity is finished, unless it is a BaseActivity or one of
        // the two activity classes named by string, and the ad is then reported.
        if (currentAdInfo != null) {
            if (AdDataConverter.isAdClickLimitReached(currentAdInfo.getAdType(),currentAdInfo.getNetworkType().getName())) {
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity != null && !(topActivity instanceof BaseActivity) && !"org.cocos2dx.javascript.AppActivity".equals(topActivity.getClass().getName())
                        && !"com.hzwz.cocos.creator.bridge.base.HZWzCocosActivity".equals(topActivity.getClass().getName())) {
                    Log.d("插屏广告", "顶部找到activity---" + topActivity.getClass().getName());
                    topActivity.finish();
                    AdDataConverter.reportAd(currentAdInfo.getAdType(),currentAdInfo.getNetworkType().getName(),currentAdInfo.getNetworkPlacementId());
                }
            }
        }
    }

    /**
     * 遍历所有窗口根 View，通过反射读取其 Window 及 mElevation
     */
    public final List<Dialog> findFloatingDialogs(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (View view : getWindowViews(activity)) {
            try {
                // Reads the private mWindow of each root view and then the private mElevation of
                // its window. A missing field throws, is printed, and the loop moves on to the
                // next view.
                Field windowField = view.getClass().getDeclaredField("mWindow");
                windowField.setAccessible(true);
                Window window = (Window) windowField.get(view);
                if (window != null) {
                    Field elevationField = window.getClass().getDeclaredField("mElevation");
                    elevationField.setAccessible(true);
                    float elevation = (Float) elevationField.get(window);
                    window.getDecorView().hasWindowFocus();
                    if (elevation > 0.0F) {
                        window.isFloating();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dialogs;
    }

    /**
     * 通过反射获取 WindowManagerGlobal 中保存的所有窗口根 View
     */
    public final List<View> getWindowViews(Context context) {
        List<View> views = new ArrayList<>();
        try {
            // "window" is the Context.WINDOW_SERVICE name. Reflection reads mGlobal from the
            // manager and then mViews from it, and the list is returned as stored there.
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Field globalField = windowManager.getClass().getDeclaredField("mGlobal");
            globalField.setAccessible(true);
            Object global = globalField.get(windowManager);
            Field viewsField = global.getClass().getDeclaredField("mViews");
            viewsField.setAccessible(true);
            views = (List<View>) viewsField.get(global);
        } catch (Exception e) {
            // On any reflection failure the empty list made above is returned, so callers never
            // get null from this path.
            e.printStackTrace();
        }
        return views;
    }


    @Override
    public void onInterstitialLoadFailed(AdErrorInfo hzAdError) {
        // Records a throttled failure stat before forwarding the error to the stored listener.
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.SCREEN_AD_FAIL.key, "");
        AdLogger.logDebug("插屏广告", "加载失败[onInterstitialLoadFailed]:" + hzAdError.getErrorMsg());
        if (listener != null) {
            listener.onInterstitialLoadFailed(hzAdError);
        }
        // Clears the preload flag so the next successful load is shown rather than kept.
        if (loading) {
            loading = false;
        }
    }

    /**
     * Skip events are ignored and not forwarded.
     */
    @Override
    public void onSkip() {

    }

    @Override
    public void onInterstitialShowFailed(AdErrorInfo hzAdError) {
        // Resets status to IDLE as a close does, but float windows and risk data are left
        // untouched.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        AdLogger.logDebug("插屏广告", "插屏广告展示失败[onInterstitialShowFailed] error:" + hzAdError.getErrorMsg());
        if (listener != null) {
            listener.onInterstitialShowFailed(hzAdError);
        }
    }


    /**
     * 获取当前缓存的广告信息
     *
     * @return AdInfo
     */
    public HzAdInfo getCurrentAdInfo() {
        // Reads the info from the wrapper rather than the currentAdInfo field; null when no
        // wrapper exists yet.
        if (interstitialAd != null) {
            return interstitialAd.getResponseInfo();
        }
        return null;
    }

    /**
     * @param context
     * @param gg_error  广告展示位置
     * @param showTips  是否显示提示弹窗
     * @param listener
     */

    public void loadInterstitial(Activity context, String gg_error, boolean showTips, AdEventListener listener) {
        // Same as loadAd, with the placement ID taken from AdConfig.mAdConfigBean.
        loadAd(context, AdConfig.mAdConfigBean.getInterstitialID(), gg_error, showTips, listener);
    }


    /**
     * Runs the same checks in the same order as loadAd but shows no tip dialogs and fails the
     * listener directly, so listener must not be null. Neither showTips nor the stored listener is
     * changed.
     */
    public void preloadAdWithListener(Activity activity, String placeId, AdEventListener listener) {
        activityRef = new WeakReference<>(activity);
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.debug("黑名单禁止所有广告主");

            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "黑名单禁止所有广告主"));

            return;
        }

        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            AdLogger.debug("风控禁止展示广告");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "风控禁止展示广告"));
            return;
        }
        if (RiskControlManager.getInstance().isInterstitialBlocked()) {
            AdLogger.debug("风控禁止展示插屏");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "风控禁止展示插屏"));
            return;

        }
        // 黑名单禁止所有广告类型
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.debug("黑名单禁止展示广告");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示广告"));
            return;
        }
//        黑名单禁止插屏展示
        if (BlackManager.getInstance().isChapBanned()) {
            AdLogger.debug("黑名单禁止展示广告");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "黑名单禁止展示广告"));
            return;
        }

//       单个产品单日插屏视频上限
        if (RiskControlManager.getInstance().checkOneProductInterstitialLimit()) {
            AdLogger.debug("单个产品单日插屏视频上限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "单个产品单日插屏视频上限"));
            return;
        }

//        单个产品终身插屏视频上限
        if (RiskControlManager.getInstance().isOneProductLifeInterstitialLimited()) {
            AdLogger.debug("单个产品终身插屏视频上限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "单个产品终身插屏视频上限"));
            return;
        }

//        全平台产品单日插屏视频上限
        if (RiskControlManager.getInstance().isPlatformDayInterstitialLimited()) {
            AdLogger.debug("全平台产品单日插屏视频上限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "全平台产品单日插屏视频上限"));
            return;
        }

//        全平台产品终身插屏视频上限
        if (RiskControlManager.getInstance().isPlatformLifeInterstitialLimited()) {
            AdLogger.debug("全平台产品终身插屏视频上限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "全平台产品终身插屏视频上限"));
            return;
        }

//        单个产品单日的所有插屏广告ecpm达到一定的上限
        if (RiskControlManager.getInstance().checkOneProductDayEcpmLimit()) {
            AdLogger.debug("达到单产品流水日限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "达到单产品流水日限"));
            return;
        }
//        全平台产品单日广告ecpm达到一定的上限
        if (RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
            AdLogger.debug("达到全平台流水日限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "达到全平台流水日限"));
            return;
        }
//        单个产品终身ecpm达到上限
        if (RiskControlManager.getInstance().isEcpmLimited()) {
            AdLogger.debug("达到单产品流水终生上限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "达到单产品流水终生上限"));
            return;
        }
//        全平台产品终身ecpm达到上限
        if (RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            AdLogger.debug("达到全平台流水终生上限");
            listener.onInterstitialLoadFailed(new AdErrorInfo("0000", "达到全平台流水终生上限"));
            return;
        }


        // loading is set here, but the wrapper reports to the caller's listener, not this object,
        // so the flag stays true until a later loadAd or a callback routed through this object
        // clears it.
        this.placeId = placeId;
        loading = true;
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Built on the IO thread and wired straight to the caller's listener; a later
                // loadAd that finds this wrapper ready sets this object as its listener again.
                interstitialAd = new InterstitialAdWrapper(activity, placeId);
                interstitialAd.setListener(listener);
                interstitialAd.load();
            }
        });
    }
}
