/*
 * Loads and shows full-screen video ads through one shared loader that is also the ad's own
 * listener, checks blacklist and risk-control limits before each request, and passes most ad
 * callbacks on to the caller's listener. loadFullVideoAd (reached through loadAd with the
 * configured placement id) runs the checks in a fixed order. On the first check that fails it
 * shows a dialog and reports an error; otherwise it destroys the previous ad, stores the listener
 * and starts loading. Callbacks then update shared state: onAdLoaded records ecpm and counts,
 * onAdShow resets app status and passes on a pending reward, and onAdError picks between a toast
 * and a ban dialog. loadAdAsync rebuilds the ad on an IO thread and sets adRequested, which
 * changes how showAdWhenReady and onAdError behave; all flags live on the singleton and carry over
 * between requests.
 */
package com.lanmelor;

import android.app.Activity;
import android.util.Log;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.CustomerValueManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

/**
 * Each FullVideoAd built by loadFullVideoAd or loadAdAsync reports here, and this class relays to
 * the stored listener after doing its own bookkeeping.
 */
public class RewardVideoLoader implements AdListener3 {

    /**
     * Single shared loader returned by getInstance; all fields below are shared by every caller.
     */
    public static RewardVideoLoader instance = new RewardVideoLoader();
    /**
     * Ad owned by the loader; loadFullVideoAd and loadAdAsync destroy it before assigning a new
     * one, and showAdWhenReady and getAdInfo read it.
     */
    public FullVideoAd fullVideoAd;
    /**
     * Set in onAdLoaded and read in onAdClosed for the click-limit check; it keeps the last loaded
     * ad even after a later request fails.
     */
    public HzAdInfo currentAdInfo;
    /**
     * Placement key of the latest request; onAdError shows nothing to the user when it equals the
     * AppInnerTimer or PageSwitch key.
     */
    public String location;
    /**
     * Caller's listener; within this class only loadFullVideoAd assigns it, and only after all
     * checks pass.
     */
    public AdListener3 listener;
    /**
     * When true, onAdError skips failCount, toasts and dialogs; both request methods set it to
     * false and setFromReward can set it back.
     */
    public boolean fromReward;
    /**
     * Stored at the start of requestAd and loadFullVideoAd, even on early return, so a later
     * onAdError can show its ban dialog on it.
     */
    public Activity activity;
    /**
     * Set by onAdRewarded and onAdCompleted and cleared by onAdLoaded; while true, onAdShow also
     * calls the listener's onAdRewarded.
     */
    public boolean pendingLoad = false;
    /**
     * True from loadAdAsync until the next onAdError or showAdWhenReady clears it; while true,
     * errors do not count toward failCount.
     */
    public boolean adRequested = false;
    /**
     * Counts errors that are not from loadAdAsync and not fromReward; nothing in this class resets
     * it, so the tenth such error and every later one shows the ban dialog.
     */
    public int failCount;
    /**
     * Set by loadFullVideoAd; onAdError uses it on the loadAdAsync path so the toast appears at
     * most once and is then cleared.
     */
    public boolean pendingShow = false;

    public static RewardVideoLoader getInstance() {
        return instance;
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
        // The listener is called first; then, if the click limit for this ad type and network has
        // been reached, the top activity is closed and the ad is reported with its placement id.
        if (currentAdInfo != null && AdDataConverter.isAdClickLimitReached(currentAdInfo.getAdType(), currentAdInfo.getNetworkType().getName())) {
            AdDataConverter.closeTopActivity();
            AdDataConverter.reportAd(currentAdInfo.getAdType(),currentAdInfo.getNetworkType().getName(),currentAdInfo.getNetworkPlacementId());
        };
    }

    @Override
    public void onAdError(AdErrorInfo hzAdError) {
        // User feedback runs only outside the reward flow; the listener is still notified below in
        // every case.
        if (!fromReward){
            if(!adRequested){
                // The count rises before the location check, so AppInnerTimer and PageSwitch
                // failures still count toward the dialog threshold even though they show nothing.
                failCount++;
            }
            // Timer and page-switch placements fail silently; every other location reaches a toast
            // or dialog.
            if((!AdPlaceEnum.AppInnerTimer.getKey().equals(location)
                    && !AdPlaceEnum.PageSwitch.getKey().equals(location))){
                if(adRequested){
                    if (adRequested && pendingShow) {
                        ToastUtils.toast("暂无可用广告，请稍候再试");
                        pendingShow = false;
                    }
                }else {
                    // Example: with failCount at 9 before this error it becomes 10, so 10 < 10
                    // fails and the ban dialog replaces the toast.
                    if(failCount < 10){
                        ToastUtils.toast("暂无可用广告，请稍候再试");
                    }else {
                        showBanDialog(this.activity, 3, 2, "暂无可用广告");
                    }
                }
            }
        }
        // The listener hears the error after any toast or dialog is shown.
        if (listener != null) {
            listener.onAdError(hzAdError);
        }
        // Clears the loadAdAsync marker so the next error or showAdWhenReady takes the normal
        // path.
        if (adRequested){
            adRequested = false;
        }
    }

    @Override
    public void onAdShow(long revenue) {
        // Undoes the FULL_VIDEO status set in onAdLoaded once the ad is on screen.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (listener != null) {
            // A reward recorded by onAdRewarded or onAdCompleted is delivered before onAdShow, and
            // only when a listener is set.
            if (pendingLoad) {
                listener.onAdRewarded(revenue);
            }
            listener.onAdShow(revenue);
        }
        RiskControlManager.getInstance().syncWatchNumAndRefreshAds(2);
        BlackManager.getInstance().refreshBlackInfo();

        // Time of the last show in epoch milliseconds, read elsewhere through
        // CustomerValueManager.
        CustomerValueManager.lastAdShowTime = System.currentTimeMillis();
        EventDispatcher.getInstance().trackEvent("ad_show");
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public void onAdLoaded(final HzAdInfo adInfo) {
        // Kept for onAdClosed, which needs the ad type, network and placement id of the ad shown.
        currentAdInfo = adInfo;
        // Resets the click counter for this ad type and network, so the onAdClosed limit check
        // counts only clicks made after this load.
        AdDataConverter.resetClickCount(adInfo.getAdType(),adInfo.getNetworkType().getName());

        AdFilterManager.getInstance().recordFullShow(adInfo.getNetworkType());
        // 切换为全屏视频广告状态
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.FULL_VIDEO);
        // Clears a reward left over from an earlier ad, so onAdShow passes on only a reward
        // recorded after this load.
        pendingLoad = false;
        // 记录ecpm
        RiskControlManager.getInstance().recordEcpm(Double.parseDouble(adInfo.getEcpm()));
        // 刷新风控配置
        RiskControlManager.getInstance().refreshRiskConfig();
        RiskControlManager.getInstance().incrementDayFullCount();
        Log.d("[全民SDK]", "全屏广告上报ecpm--" + adInfo.getEcpm());
        if (listener != null) {
            listener.onAdLoaded(adInfo);
        }
    }


    /**
     * 显示封禁弹窗
     */
    public final void showBanDialog(Activity activity, int type, int riskShowType, String toast) {
        DialogManager.getInstance()
                .showAdTip(
                        activity,
                        type,
                        riskShowType,
                        null,
                        BlackManager.BanTypeModule.FORBID_AD_FULL_VIDEO.getCode(),
                        toast
                );
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    /**
     * 根据封禁状态显示提示弹窗
     */
    public final void showBanDialogIfBanned(Activity activity, int type, int riskShowType, String toast, boolean isBanAd) {
        if (isBanAd) {
            DialogManager.getInstance()
                    .showAdTip(
                            activity,
                            type,
                            riskShowType,
                            null,
                            BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(),
                            toast
                    );
        }
    }


    /**
     * location and adRequested are set on the calling thread before the task is queued; the
     * activity argument is not stored in this.activity.
     */
    public void loadAdAsync(Activity activity, String location) {
        this.location = location;
        adRequested = true;
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The previous ad is destroyed before the field is replaced, so only one
                // FullVideoAd stays referenced here.
                if (fullVideoAd != null) {
                    fullVideoAd.destroy();
                }
                // this.location is read when the task runs, so a later call made before then
                // changes which placement is loaded.
                fullVideoAd = new FullVideoAd(activity, RewardVideoLoader.this.location);
                fullVideoAd.setListener(RewardVideoLoader.this);
                fullVideoAd.load();
            }
        });

    }

    @Override
    public void onAdShowFailed(AdErrorInfo hzAdError) {
        // Resets app status as onAdShow does, because no ad will be on screen.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (listener != null) {
            listener.onAdShowFailed(hzAdError);
        }
        AdLogger.logDebug("全屏视频", "全屏视频展示失败[onFullVideoShowFailed] error:" + hzAdError.getErrorMsg());
    }

    /**
     * The placement id comes from the global AdConfig bean, so that bean must be filled in before
     * the first call.
     */
    public void loadAd(Activity activity, String location, AdListener3 listener) {
        String adSiteId = AdConfig.mAdConfigBean.getFullID();
        loadFullVideoAd(activity, adSiteId, location, listener);
    }

    @Override
    public void showAdWhenReady() {
        if (listener != null) {
            listener.showAdWhenReady();
        }
        if (!adRequested){
            fullVideoAd.show();
        }else {
            adRequested = false;
        }
    }

    @Override
    public void onAdRewarded(long revenue) {
        this.pendingLoad = true;
    }

    // ==== 全屏广告 ====

    public FullVideoAd requestAd(Activity activity, String adSiteId, String location, AdListener3 listener) {
        this.activity = activity;
        // isEmpty throws NullPointerException on a null id, which means the listener is never
        // notified.
        if (adSiteId.isEmpty()) {
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频广告点ID为空", "", ""));
            }
            return null;
        }
        // Order is blacklist bans, then risk-control blocks, then count limits, then ecpm limits;
        // the first match decides which error the caller sees.
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.debug("黑名单禁止所有广告主");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "黑名单禁止所有广告主", "", ""));
            }
            return null;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.debug("黑名单禁止展示广告");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "黑名单禁止展示广告", "", ""));
            }
            return null;
        }
        if (BlackManager.getInstance().isFullVideoBanned()) {
            AdLogger.debug("黑名单禁止展示全屏广告");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "黑名单禁止展示全屏广告", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().isFullVideoBlocked()) {
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().isDayFullVideoLimited()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达日限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达日限", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().isOneProductLifeFullVideoLimited()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达终身上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达终身上限", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().checkPlatformDayFullVideoLimit()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达全平台单日上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达全平台单日上限", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().isPlatformLifeFullVideoLimited()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达全平台终身上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达全平台终身上限", "", ""));
            }
            return null;
        }

        if (RiskControlManager.getInstance().checkOneProductDayEcpmLimit()) {
            AdLogger.logDebug("FullVideo", "单产品单日ecpm达到上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "单产品单日ecpm达到上限", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
            AdLogger.logDebug("FullVideo", "全平台单日ecpm达到上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全平台单日ecpm达到上限", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().isEcpmLimited()) {
            AdLogger.logDebug("FullVideo", "单产品终身ecpm达到上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return null;
        }
        if (RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            AdLogger.logDebug("FullVideo", "全平台终身ecpm达到上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return null;
        }
        // Applied only after every check passes, just before the ad is created.
        AdFilterManager.getInstance().applyFullLimit();
        this.location = location;
        fromReward = false;
        FullVideoAd fullVideoAd = new FullVideoAd(activity, adSiteId, location, 0);
        fullVideoAd.setListener(listener);
        fullVideoAd.load();
        return fullVideoAd;
    }

    @Override
    public void onAdCompleted() {
        this.pendingLoad = true;
        if (listener != null) {
            listener.onAdCompleted();
        }
    }

    @Override
    public void onAdPlayStart() {
        if (listener != null) {
            listener.onAdPlayStart();
        }
    }

    /**
     * Reads from the ad now held in fullVideoAd rather than from currentAdInfo, and returns null
     * when no ad has been created.
     */
    public HzAdInfo getAdInfo() {
        return fullVideoAd != null ? fullVideoAd.getAdInfo() : null;
    }


    /**
     * Synchronized on the singleton, so two calls cannot interleave their checks and the ad
     * replacement. The callbacks are not synchronized and can still run while this method runs.
     */
    public synchronized void loadFullVideoAd(Activity activity, String adSiteId, String location, AdListener3 listener) {
        this.activity = activity;
        if (adSiteId.isEmpty()) {
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频广告点ID为空", "", ""));
            }
            return;
        }
        if (BlackManager.getInstance().isAdTotalBanned()) {
            AdLogger.debug("黑名单禁止所有广告主");
            // Total, general and other-app blocks use showBanDialogIfBanned with the ad-show ban
            // code; the other checks use showBanDialog with the full-video code.
            showBanDialogIfBanned(activity, 4, 2, "设备暂时无法观看广告", true);
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "黑名单禁止所有广告主", "", ""));
            }
            return;
        }
        if (BlackManager.getInstance().isAdBanned()) {
            AdLogger.debug("黑名单禁止展示广告");
            showBanDialogIfBanned(activity, 1, 1, "暂无可用广告", true);
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "黑名单禁止展示广告", "", ""));
            }
            return;
        }
        if (BlackManager.getInstance().isFullVideoBanned()) {
            AdLogger.debug("黑名单禁止展示全屏广告");
            showBanDialog(activity, 1, 1, "暂无可用广告");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "黑名单禁止展示全屏广告", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isAppInOtherAdBlocked()) {
            showBanDialogIfBanned(activity, 2, 1, "设备暂时无法观看广告", true);
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isFullVideoBlocked()) {
            showBanDialog(activity, 2, 1, "设备暂时无法观看广告");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "风控不允许展示", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isDayFullVideoLimited()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达日限");
            showBanDialog(activity, 4, 2, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达日限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isOneProductLifeFullVideoLimited()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达终身上限");
            showBanDialog(activity, 2, 2, "广告已达上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达终身上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().checkPlatformDayFullVideoLimit()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达全平台单日上限");
            showBanDialog(activity, 4, 1, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达全平台单日上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isPlatformLifeFullVideoLimited()) {
            AdLogger.logDebug("FullVideo", "全屏视频已达全平台终身上限");
            showBanDialog(activity, 2, 1, "广告已达上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全屏视频已达全平台终身上限", "", ""));
            }
            return;
        }

        if (RiskControlManager.getInstance().checkOneProductDayEcpmLimit()) {
            AdLogger.logDebug("FullVideo", "单产品单日ecpm达到上限");
            showBanDialog(activity, 4, 2, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "单产品单日ecpm达到上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
            AdLogger.logDebug("FullVideo", "全平台单日ecpm达到上限");
            showBanDialog(activity, 4, 1, "今日广告已达上限，请明日再来");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全平台单日ecpm达到上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().isEcpmLimited()) {
            AdLogger.logDebug("FullVideo", "单产品终身ecpm达到上限");
            showBanDialog(activity, 2, 2, "广告已达上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "单产品终身ecpm达到上限", "", ""));
            }
            return;
        }
        if (RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            AdLogger.logDebug("FullVideo", "全平台终身ecpm达到上限");
            showBanDialog(activity, 2, 1, "广告已达上限");
            if (listener != null) {
                listener.onAdError(new AdErrorInfo("0000", "全平台终身ecpm达到上限", "", ""));
            }
            return;
        }

        // The old ad is destroyed only after all checks pass, so a rejected request leaves the
        // current ad and listener in place.
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
        AdFilterManager.getInstance().applyFullLimit();
        this.location = location;
        // A request rejected above reports only to its own listener argument, while this field
        // keeps the previous caller's listener.
        this.listener = listener;

        // Set before loading, so the next onAdError on the loadAdAsync path may show one toast.
        pendingShow = true;
        fromReward = false;
        fullVideoAd = new FullVideoAd(activity, adSiteId, location, 0);
        // The loader registers itself, so every callback goes through its bookkeeping before
        // reaching the stored listener.
        fullVideoAd.setListener(this);
        fullVideoAd.load();
    }

    /**
     * 设置是否从奖励视频触发
     *
     * @param fromReward 是否来自激励视频广告
     */
    public void setFromReward(boolean fromReward) {
        this.fromReward = fromReward;
    }


}
