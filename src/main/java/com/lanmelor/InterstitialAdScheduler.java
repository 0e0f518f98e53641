/*
 * Singleton scheduler for two kinds of in-app ads: one shown every N page switches and one shown
 * on a repeating countdown. Callers hand it the current activity through checkPageChangedAd or
 * startTimerForActivity. Both paths share the weakly held activity, the remote config in
 * AdConfigHolder, a risk check, and a global cooldown measured from DialogApi's
 * interstitialCloseTime. An ad starts only when AppEventManager reports idle; the scheduler then
 * sets a PAGE_AD or TIMER_AD status, and each listener outcome or invalid page sets it back to
 * IDLE, while a busy state queues a one-off event instead. The countdown's start time persists in
 * SPUtils, so elapsed time survives restarts.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

import java.lang.ref.WeakReference;

/**
 * 广告调度管理类
 * 管理应用内的页面切换广告、定时广告的展示逻辑
 */
public class InterstitialAdScheduler {

    // 私有构造函数
    private InterstitialAdScheduler() {
    }

    // 获取单例实例
    public static InterstitialAdScheduler getInstance() {
        // The holder class is initialized by the JVM on first call, so the single instance is
        // created lazily and only once.
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final InterstitialAdScheduler instance = new InterstitialAdScheduler();

        public static InterstitialAdScheduler getInstance() {
            return instance;
        }
    }

    /**
     * Weakly held so this long-lived singleton does not keep a finished activity from being
     * collected; the show and tick paths check get() before use.
     */
    public WeakReference<Activity> activityRef;

    // 广告展示记录与定时时间的存储键
    public final String timerRecordKey = "inner_timer_ad_show_record";
    /**
     * These are record keys passed to showMixAd to keep the page-switch and timer ad histories
     * apart; timerLastTimeKey names the SPUtils long holding the countdown start, where 0 means no
     * start is recorded.
     */
    public final String pageRecordKey = "inner_page_ad_show_record";
    public final String timerLastTimeKey = "inner_timer_last_time";

    // 页面切换计数
    public int pageSwitchCount = 0;

    /*-------------------------------------------页面切换广告的处理-------------------------------------------------------*/

    /**
     * 展示页面切换广告
     */
    public void showPageSwitchAd() {
        // 1. 基础验证：页面引用是否有效（避免空指针/销毁页面操作）
        if (activityRef == null
                || activityRef.get() == null
                || activityRef.get().isFinishing()
                || activityRef.get().isDestroyed()) {
            // Status goes back to IDLE here because checkPageChangedAd set PAGE_AD just before
            // calling; leaving it would make later ads see a busy app.
            AdLogger.logDebug("Inner", "[页面切换广告] 页面无效，无法展示页面切换广告");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }

        // 2. 获取广告配置
        int rewardVideoAdNum = 0;
        // With an invalid page config all three counts stay 0 and are still passed to showMixAd.
        int fullVideoAdNum = 0;
        int pageInterNum = 0;
        AdConfigHolder dynamicConfig = AdConfigHolder.INSTANCE;
        if (isPageConfigValid(dynamicConfig.getPageConfig())) {
            NewDynamicConfig.AppInPage appInPage = dynamicConfig.getPageConfig();
            rewardVideoAdNum = appInPage.getShowRewardVideoAdNum();
            fullVideoAdNum = appInPage.getShowFullVideoAdNum();
            pageInterNum = appInPage.getShowInterstitialAdNum();
        }

        QuickManager quickManager = QuickManager.INSTANCE;
        // 3. 展示混合广告
        quickManager.showMixAd(activityRef.get(), pageRecordKey,
                AdPlaceEnum.PageSwitch.getKey(), rewardVideoAdNum, fullVideoAdNum, pageInterNum, new AdShowListener() {
                    @Override
                    public void onAdShowSuccess(int adType, WzAdInfo adInfo) {
                        // Only a shown ad restarts the switch count; a failure keeps it, so the
                        // next trigger is the next multiple of the interval.
                        AdLogger.logDebug("Inner", "[页面切换广告]广告展示成功 adType：" + adType);
                        // 广告展示成功，重置计数
                        pageSwitchCount = 0;
                    }

                    @Override
                    public void onAdFailed(int adType, String reason) {
                        AdLogger.logError("Inner", "[页面切换广告]广告展示失败 adType: " + adType + ", errorMsg: " + reason);
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }

                    @Override
                    public void onAdClick(int adType) {

                    }

                    @Override
                    public void onAdClose(int adType) {
                        AdLogger.logDebug("Inner", "[页面切换广告]广告关闭adType: " + adType);
                        // 广告关闭，重置状态
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

                        // Closing stamps the shared close time, which starts the global cooldown
                        // checked by both page and timer ads.
                        DialogApi.getInstance().interstitialCloseTime = System.currentTimeMillis();
                    }
                }
        );
    }

    /**
     * 检查页面变更广告
     *
     * @param activity    当前页面引用
     */
    public synchronized void checkPageChangedAd(Activity activity) {
        // Locks both the instance and the class object, so concurrent page changes update the
        // counter one at a time.
        synchronized (InterstitialAdScheduler.class) {
            // Stored before any check, so even a rejected page change makes this activity the one
            // that later timer ticks show on.
            this.activityRef = new WeakReference<>(activity);
            AdLogger.logDebug("Inner", "[页面切换广告]------------checkPageChangedAd-----------");
            // 一级兜底：当前广告配置无效 → 直接返回
            AdConfigHolder dynamicConfig = AdConfigHolder.INSTANCE;
            if (!isPageConfigValid(dynamicConfig.getPageConfig())) {
                AdLogger.logError("Inner", "[页面切换广告] 失败 --> dynamicConfig无效");
                return;
            }

            // 二级兜底：风控不给展示 → 直接返回，不做事件队列操作
            RiskControlManager riskManager = RiskControlManager.getInstance();
            // A true result from the risk manager ends here without counting the switch or
            // touching the event queue.
            if (riskManager.isAppInPageChangeActive()) {
                AdLogger.logError("Inner", "[页面切换广告] 失败 --> 风控不许展示");
                return;
            }
            // Cooldown example: a 30 second global cooldown gives an interval of 30000; an ad
            // closed 10 seconds ago gives 10000 < 30000, so the switch is ignored and not counted.
            long lastTimeMillis = System.currentTimeMillis()-DialogApi.getInstance().interstitialCloseTime;
            long interval = dynamicConfig.getGlobalAdCooldown() * 1000L;
            // 全局广告时间间隔控制
            if (lastTimeMillis<interval) {
                AdLogger.logError("Inner", "[页面切换广告] 还在全局冷却时间内");
                return;
            }
            // 获取页面间隔次数和切换间隔进度
            int activeIntervalNum = dynamicConfig.getPageConfig().getIntervalNum();
            // The logged count is the value before this switch is added.
            AdLogger.logDebug("Inner", "[页面切换广告] 切换进度 :"+pageSwitchCount+"/" + activeIntervalNum);
            // 页面切换次数计算广告
            if (activeIntervalNum == 0) {
                activeIntervalNum = 20;
            }

            // Example with interval 5: switches 5, 10 and 15 pass the modulo test, and the others
            // only raise the count.
            pageSwitchCount++;
            // 检查是否达到展示条件
            if (pageSwitchCount > 0 && pageSwitchCount % activeIntervalNum == 0) {
                AppEventManager eventManager = AppEventManager.INSTANCE;
                // When idle, the PAGE_AD status is claimed first, so a timer tick arriving in the
                // meantime queues instead of showing a second ad.
                if (eventManager.isIdle()) {
                    AdLogger.logError("Inner", "[页面切换广告] 空闲状态  展示广告");
                    eventManager.setNewStatus(AppEventManager.AppStatus.PAGE_AD);
                    showPageSwitchAd();
                }else {
                    AdLogger.logError("Inner", "[页面切换广告] 非空闲状态---"+eventManager.getAppStatus() + "  加入事件队列");
                    // From here the queue holds at most one PAGE_AD event, however many triggers
                    // pass while the app is busy.
                    if (!eventManager.hasEvent(AppEventManager.AppEvent.PAGE_AD)) {
                        eventManager.addEvent(AppEventManager.AppEvent.PAGE_AD);
                    }

                    // Since the count resets only on a shown ad, reaching a second multiple while
                    // busy (count 10 with interval 5 gives 2) drops the queued event and forces
                    // the status to IDLE.
                    int processNum =  pageSwitchCount/activeIntervalNum;
                    if (processNum>=2){
                        // 达到2次及以上，移除事件
                        eventManager.removeEvent(AppEventManager.AppEvent.PAGE_AD);
                        eventManager.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }
                }
            }
        }
    }
    /**
     * Valid only when present with a positive interval, which the modulo in checkPageChangedAd
     * relies on.
     */
    public final boolean isPageConfigValid(NewDynamicConfig.AppInPage pageConfig) {
        return pageConfig != null
                && pageConfig.getIntervalNum() > 0;
    }
    /*-------------------------------------------定时广告的处理-------------------------------------------------------*/

    public RxTimerUtils timer;

    /**
     * Restarts the countdown only once an activity has been registered; the delay is recomputed
     * from the stored start, so elapsed time is not lost.
     */
    public void resetTimerAd() {
        if (activityRef == null
                || activityRef.get() == null) {
            return;
        }
        stopTimerAd();
        startTimerAd();
    }

    /**
     * 开始或重启定时广告
     *
     * @param activity    当前页面引用
     */
    public void startTimerForActivity(Activity activity) {
        // Entry point for the timer path: it remembers the activity, then waits for a valid config
        // before the first countdown.
        this.activityRef = new WeakReference<>(activity);
        AdLogger.logDebug("Inner", "[定时广告]------------frist startTimerAd-----------");
        scheduleTimerAd();
    }

    public void scheduleTimerAd() {
        AdConfigHolder dynamicConfig = AdConfigHolder.INSTANCE;
        NewDynamicConfig.AppInTimer timerConfig = dynamicConfig.getTimerAd();
        // 一级校验：配置有效性
        if (!isTimerConfigValid(timerConfig)) {
            AdLogger.logError("Inner", "[定时广告]定时启动失败->dynamicConfig无效");
            // With no valid timer config yet, this retries in 20 seconds and keeps repeating until
            // the config loads.
            RxTimerUtils.get().timer(20 * 1000L, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    // 延迟后再次尝试启动定时器
                    scheduleTimerAd();
                }

                @Override
                public void onComplete() {

                }
            });
            return;
        }
        startTimerAd();
    }

    public final boolean isTimerConfigValid(NewDynamicConfig.AppInTimer timerConfig) {
        return timerConfig != null
                && timerConfig.getIntervalTime() > 0;
    }

    /**
     * Each call recomputes the delay, so every restart path inherits the 30 second floor from
     * getTimerDelay.
     */
    private void startTimerAd() {
        AdLogger.logDebug("Inner", "[定时广告]------------startTimerAd-----------");
        final long delay = getTimerDelay();
        AdLogger.logDebug("Inner", "[定时广告]实际定时间隔时间 delay：" + delay);

        // Any held timer is cancelled and cleared first, so repeated calls restart the countdown
        // rather than leaving the old one referenced.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 创建新的定时器并保存引用
        timer = RxTimerUtils.get();
        timer.timer(delay, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                AdLogger.logDebug("Inner", "[定时广告]----------doNext-------------");
                // 定时器计时结束 → 执行核心检查逻辑
                onTimerTick();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 计算定时广告的实际延迟时间（无计时起点时记录当前时间）
     *
     */
    public final long getTimerDelay() {
        // Returns the remaining wait in milliseconds, matching the 60 second default written as 60
        // * 1000L.
        AdConfigHolder dynamicConfig = AdConfigHolder.INSTANCE;
        long configDelay = 60 * 1000L; // 60秒 默认定时时间
        if (isTimerConfigValid(dynamicConfig.getTimerAd())) {
            configDelay = dynamicConfig.getTimerAd().getIntervalTime();
        }
        AdLogger.logDebug("Inner", "[定时广告]后台配置的定时时间 delay：" + configDelay);

        // A stored 0 means no countdown is in progress; showTimerAd writes 0 when an ad is about
        // to show.
        long lastTime = SPUtils.getLong(timerLastTimeKey, 0L);
        long now = DateUtils.getNowMills();
        AdLogger.logDebug("Inner", "[定时广告] lastTime：" + lastTime);

        if (lastTime > 0) {
            long space = now - lastTime;
            AdLogger.logDebug("Inner", "[定时广告]间隔：" + space);

            // Example: a config of 60000 with a start stored 50000 ago gives 10000, which is
            // raised to the 30000 floor; a start 300000 ago gives -240000, also raised to 30000,
            // so failed ticks retry every 30 seconds until an ad shows.
            long temp = configDelay - space;

            // 确保延迟不小于30秒
            if (temp < 30 * 1000L) {
                temp = 30 * 1000L;
            }
            configDelay = temp;
        }else {
            // On the first call with no start stored, this records now and returns the full
            // configured delay.
            SPUtils.putLong(timerLastTimeKey, now);
        }

        return configDelay;
    }

    /**
     * Each rejected tick restarts the countdown before returning; only the busy branch below
     * neither shows an ad nor restarts the countdown.
     */
    private void onTimerTick() {
        if (activityRef == null
                || activityRef.get() == null
                || activityRef.get().isDestroyed()
                || activityRef.get().isFinishing()) {
            AdLogger.logError("Inner", "[定时广告] mActivity 无效");
            startTimerAd();
            return;
        }

        // 应用不在前台 → 重新计时
        if (!XUtil.getActivityLifecycleHelper().isRunningForeground()) {
            AdLogger.logError("Inner", "[定时广告] 应用不在前台");
            startTimerAd();
            return;
        }
        // 风控检查
        RiskControlManager riskManager = RiskControlManager.getInstance();
        // A true result from allowAppInTimerAd skips the ad and restarts the countdown.
        if (riskManager.allowAppInTimerAd()) {
            AdLogger.logError("Inner", "[定时广告] 风控不许展示");
            startTimerAd();
            return;
        }

        // This is the same global cooldown as the page path, measured from the last ad close
        // recorded on DialogApi.
        long lastTimeMillis = System.currentTimeMillis()-DialogApi.getInstance().interstitialCloseTime;
        long interval = AdConfigHolder.INSTANCE.getGlobalAdCooldown() * 1000L;
        // 全局广告时间间隔控制
        if (lastTimeMillis<interval) {
            AdLogger.logError("Inner", "[定时广告] 还在全局冷却时间内");
            startTimerAd();
            return;
        }
        // 尝试展示广告
        AppEventManager eventManager = AppEventManager.INSTANCE;
        if (eventManager.isIdle()) {
            AdLogger.logError("Inner", "[定时广告] 当前空闲状态，展示广告");
            // TIMER_AD is set before showing, so a page switch in the meantime queues rather than
            // competing.
            eventManager.setNewStatus(AppEventManager.AppStatus.TIMER_AD);
            showTimerAd();
        } else {
            // When busy, a TIMER_AD event is queued only once and the countdown is not restarted
            // here.
            if (!eventManager.hasEvent(AppEventManager.AppEvent.TIMER_AD)) {
                AdLogger.logError("Inner", "[定时广告] 当前非空闲状态---"+eventManager.getAppStatus() + "，加入事件队列");
                eventManager.addEvent(AppEventManager.AppEvent.TIMER_AD);
            }
        }
    }

    /**
     * 展示定时广告
     *
     */
    public void showTimerAd() {
        // Reached right after onTimerTick sets TIMER_AD, so an invalid page must reset the status
        // to IDLE; no countdown is restarted on this path.
        if (activityRef == null
                || activityRef.get() == null
                || activityRef.get().isDestroyed()
                || activityRef.get().isFinishing()) {
            AdLogger.logDebug("Inner", "[定时广告] 页面无效，无法展示定时广告");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }

        // 清除计时时间
        SPUtils.putLong(timerLastTimeKey, 0L);
        // With the start time now 0, the restart on close or failure records a fresh start and
        // waits the full configured interval.
        AdLogger.logDebug("Inner", "[定时广告] 展示广告");

        // 获取广告配置
        int rewardVideoAdNum = 0;
        // The timer ad reuses the page-switch config's per-type counts, all 0 when that config is
        // invalid.
        int fullVideoAdNum = 0;
        int pageInterNum = 0;
        AdConfigHolder dynamicConfig = AdConfigHolder.INSTANCE;
        if (isPageConfigValid(dynamicConfig.getPageConfig())) {
            NewDynamicConfig.AppInPage appInPage = dynamicConfig.getPageConfig();
            rewardVideoAdNum = appInPage.getShowRewardVideoAdNum();
            fullVideoAdNum = appInPage.getShowFullVideoAdNum();
            pageInterNum = appInPage.getShowInterstitialAdNum();
        }

        QuickManager quickManager = QuickManager.INSTANCE;
        // 展示混合广告
        quickManager.showMixAd(activityRef.get(), timerRecordKey,
                AdPlaceEnum.AppInnerTimer.getKey(), rewardVideoAdNum, fullVideoAdNum, pageInterNum, new AdShowListener() {
                    @Override
                    public void onAdShowSuccess(int adType, WzAdInfo adInfo) {
                        // Success changes nothing; the countdown and status wait for the close or
                        // failure callback.
                        AdLogger.logDebug("Inner", "[定时广告]广告展示成功 adType：" + adType);

                    }

                    @Override
                    public void onAdFailed(int adType, String reason) {
                        // A failure restarts the countdown and frees the status but leaves the
                        // close time unchanged, so no cooldown follows.
                        AdLogger.logError("Inner", "[定时广告]广告展示失败 adType:" + adType + ", errorMsg:" + reason);
                        // 广告展示失败，重新启动定时器
                        startTimerAd();
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }

                    @Override
                    public void onAdClick(int adType) {

                    }

                    @Override
                    public void onAdClose(int adType) {
                        AdLogger.logDebug("Inner", "[定时广告]广告关闭adType: " + adType);
                        // 广告关闭
                        startTimerAd();
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        // Only a close starts the global cooldown shared by both ad paths.
                        DialogApi.getInstance().interstitialCloseTime = System.currentTimeMillis();
                    }
                }
        );
    }
    /**
     * 暂停定时广告
     */
    public void stopTimerAd() {
        // The stored start time is kept, so a later start counts time that has already elapsed.
        AdLogger.logDebug("Inner", "[定时广告]------------stopTimerAd-----------");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
