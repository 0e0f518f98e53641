/*
 * Singleton that repeatedly shows a timed bonus dialog on the current activity. onActivityResume,
 * or a config event delivered through EventDispatcher, loads the interval and per-round direct and
 * video counts, then calls startTimer2. When the timer fires, the dialog is shown if the app is
 * idle, or an event is queued otherwise, and every dialog outcome calls startTimer2 again.
 * needStart records that no cycle is running and one must be started.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.cache.AdPlaceEnum;

import java.lang.ref.WeakReference;

public class TimedRedPacketManager {
    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance to other
     * threads.
     */
    public static volatile TimedRedPacketManager instance;
    public static final String TAG = "puppy";
    public final RxTimerUtils timer;
    /**
     * Weak, so this singleton does not keep a finished activity alive; startTimer2 replaces it
     * once it is empty, finishing or destroyed.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Starts true, so the first valid resume starts the cycle.
     */
    public boolean needStart = true;
    /**
     * Delay handed to timer.timer; 0 disables the cycle.
     */
    public long interval;
    public int videoNum;
    public int directNum;
    /**
     * Position within the current round of directNum plus videoNum shows.
     */
    public int showCount;
    /**
     * A separate timer used only for report retries; it is set to null after its first completion.
     */
    public RxTimerUtils countdownTimer = RxTimerUtils.get();;
    public TimedRedPacketManager() {
        timer = RxTimerUtils.get();
        // Registration lets the @BusSubscriber method onConfigChanged receive config updates.
        EventDispatcher.getInstance().register(this);
    }

    public static TimedRedPacketManager getInstance() {
        if (instance == null) {
            synchronized (TimedRedPacketManager.class) {
                if (instance == null) {
                    instance = new TimedRedPacketManager();
                }
            }
        }
        return instance;
    }



    public void showRedPacket() {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.TIMER_SCENE_PACKET);
        // Example: with directNum 2 and videoNum 1, showCount runs 1, 2, 3 and then wraps to 1, so
        // the types go 1, 1, 2, 1, 1, 2.
        showCount++;
        if (showCount > videoNum + directNum) {
            showCount = 1;
        }
        // 每轮前directNum次为直接领取(1)，之后为视频领取(2)
        final int type = showCount <= directNum ? 1 : 2;
        HzLogger.logError(TAG, "定时场景红包===>显示场景红包-->" + type + (type == 2 ? "Video" : "Straight"));
        // Fail, success and skip all restart the timer and return the status to IDLE, so the cycle
        // continues whatever the dialog's result.
        DialogApi.getInstance().showTimerBonus(activityRef.get(), new DialogApi.BonusCallback() {
            @Override
            public void onFail(String message) {
                startTimer2(activityRef.get());
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onSuccess() {
                startTimer2(activityRef.get());
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onSkip() {
                startTimer2(activityRef.get());
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }
        }, type, "", AdPlaceEnum.AppInnerTimer.getKey(), false);
    }


    public void onActivityResume(Activity activity) {
        // A missing, finishing or destroyed activity forces a fresh start, even when needStart was
        // false.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
            needStart = true;
        }
        if (!needStart) return;
        // Cleared before the config is read; the else branch sets it again, so a later resume or
        // config event can retry.
        needStart = false;
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (isTimingConfigValid(config)) {
            interval = config.getAppIn().getTimingRdSenceHBInterNum();
            videoNum = config.getAppIn().getTimingRewardSenceHBNumWVideo();
            directNum = config.getAppIn().getTimingRdSenceHBNumDirect();
            HzLogger.logError(TAG, "定时场景红包===>初始化启动: 间隔时间" + interval + " video:" + videoNum + " free:" + directNum);
            startTimer2(activity);
        } else {
            needStart = true;
        }
    }

    public final boolean isTimingConfigValid(NewDynamicConfig config){
        // && binds tighter than ||, so the config is rejected when the interval is 0 or when both
        // counts are 0; direct 0 with video 3 is still valid.
        if (config == null || config.getAppIn() == null
                || config.getAppIn().getTimingRdSenceHBInterNum() == 0
                || config.getAppIn().getTimingRdSenceHBNumDirect() == 0 && config.getAppIn().getTimingRewardSenceHBNumWVideo() == 0) {
            return false;
        }
        return true;
    }

    public void reportTask(String taskKey) {
        TaskExecutor2.getInstance().executeIo(new ReportTask(this, taskKey));
    }

    public void startTimer2(Activity activity) {
        // A live stored activity is kept and the argument is ignored; with no live one and a null
        // argument, the cycle stops and is marked for restart.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
            if (activity == null) {
                HzLogger.logError(TAG, "定时场景红包===>startTimer()->mActivity为null");
                needStart = true;
                return;
            }
            activityRef = new WeakReference<>(activity);
        }
        // Same rule as isTimingConfigValid, applied to the stored values.
        if (interval == 0 || directNum == 0 && videoNum == 0) {
            needStart = true;
            return;
        }
        HzLogger.logError(TAG, "定时场景红包===>startTimer()->本轮红包时间" + interval);
        timer.timer(interval, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                final AppEventManager eventManager = AppEventManager.INSTANCE;
                // When the app is busy, the event is handed to AppEventManager's queue and no
                // timer is started on this path.
                if (eventManager.isIdle()) {
                    HzLogger.logError(TAG, "定时场景红包===>当前空闲状态，展示红包");
                    showRedPacket();
                } else {
                    HzLogger.logError(TAG, "定时场景红包===>当前非空闲状态---"+ eventManager.getAppStatus() + "，加入事件队列");
                    eventManager.addEvent(AppEventManager.AppEvent.TIMER_SCENE_PACKET);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @BusSubscriber
    public void onConfigChanged(NewDynamicConfig config) {
        // Events that arrive before the first activity is stored are ignored.
        if (activityRef == null || activityRef.get() == null) {
            HzLogger.logError(TAG, "定时场景红包===>mActivity为null");
            return;
        }
        if (!isTimingConfigValid(config)) {
            HzLogger.logError(TAG, "定时场景红包===>定时场景红包的动态配置有误");
            return;
        }
        // New values take effect at the next startTimer2 call; a running cycle is left as is, and
        // only a stopped one is started below.
        applyConfig(config);
        if (needStart) {
            needStart = false;
            startTimer2(activityRef.get());
        }
    }

    public final void applyConfig(NewDynamicConfig config) {
        long newInterval = config.getAppIn().getTimingRdSenceHBInterNum();
        int newVideoNum = config.getAppIn().getTimingRewardSenceHBNumWVideo();
        int newDirectNum = config.getAppIn().getTimingRdSenceHBNumDirect();
        HzLogger.logError(TAG, "定时场景红包===>之前的配置为：间隔时间" + interval + " video:" + videoNum + " free:" + directNum);

        if (newInterval == interval && newVideoNum == videoNum && newDirectNum == directNum) {
            HzLogger.logError(TAG, "定时场景红包===>配置没有更新");
            return;
        }
        interval = newInterval;
        videoNum = newVideoNum;
        directNum = newDirectNum;

        HzLogger.logError(TAG, "定时场景红包===>配置更新为: 间隔时间" + interval + " video:" + videoNum + " free:" + directNum);
    }

    /**
     * 2s倒计时结束后上报任务，倒计时只执行一次
     */
    public final void startCountdown(String taskKey) {
        if (countdownTimer != null) {
            countdownTimer.countdown(2000L, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    // A repeated failure comes back here through ReportObserver with the same
                    // taskKey.
                    reportTask(taskKey);
                    countdownTimer.cancel();
                    // With the field null, the check above skips every later call.
                    countdownTimer = null;
                }
            });
        }
    }

}
