/*
 * Lets queued ad and reward popups show only while no other status is active. Callers report what
 * they show through setNewStatus, which keeps a list of active statuses and notifies every
 * registered observer. When the list empties, this manager's own changeToIdle waits 5 s and, if it
 * is still idle, takes the queued AppEvent that sorts first and shows it. Popups wait in the queue
 * via addEvent and leave it via removeEvent. Separately, bus strings for touch, resume and pause
 * drive a 5 s interval timer that adds up stayTime.
 */
package com.hz.wzsdk.core.bll;

import com.hz.lib.xutil.common.StringUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.lanmelor.BusSubscriber;
import com.lanmelor.SdkLogger;
import com.lanmelor.TimedRedPacketManager;
import com.lanmelor.EventDispatcher;
import com.lanmelor.InterstitialAdScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.ThreadMode;

public enum AppEventManager implements AppStatusObserver {
    INSTANCE;
    private static final String TAG = "puppy";
    /**
     * Current status, changed only by setNewStatus; observers are told each time it changes.
     */
    private AppStatus appStatus = AppStatus.IDLE;
    /**
     * Pending popups, drained one per return to IDLE; duplicates are possible because addEvent
     * appends without checking.
     */
    private LinkedList<AppEvent> appEvents = new LinkedList<>();
    /**
     * Notified on every change made by setNewStatus; holds this instance from the constructor
     * onward.
     */
    private List<AppStatusObserver> observers = new ArrayList<>();
    /**
     * Active non-IDLE statuses in first-set order, each at most once; setNewStatus(IDLE) pops the
     * last one.
     */
    private List<AppStatus> statusList = new ArrayList<>();

    /**
     * Delay in ms between a return to IDLE and the check for the next queued event.
     */
    private final long NEXT_EVENT_TIME = 5 * 1000;

    public enum AppStatus {
        IDLE("空闲"),
        /**
         * 定时广告
         */
        TIMER_AD("定时广告"),
        /**
         * 页面切换广告
         */
        PAGE_AD("页面切换广告"),
        /**
         * 激励视频广告
         */
        REWARD_VIDEO("激励视频广告"),
        /**
         * 全屏视频广告
         */
        FULL_VIDEO("全屏广告"),
        /**
         * 插屏视频广告
         */
        INTERSTITIAL_VIDEO("插屏广告"),
        /**
         * 定时场景红包
         */
        TIMER_SCENE_PACKET("定时场景红包"),
        /**
         * 小游戏活动
         */
        ACTIVITY_GAME("小游戏活动"),
        /**
         * 语音红包
         */
        VOICE_AD("语音红包"),

        /**
         * 短视频时长奖励弹窗
         */
        VIDEO_TIME_REWARD("短视频时长奖励弹窗"),
        /**
         * 短视频次数奖励弹窗
         */
        VIDEO_COUNT_REWARD("短视频次数奖励弹窗"),
        /**
         * 短视频飞豆奖励弹窗
         */
        FD("短视频飞豆奖励弹窗"),

        /**
         * 奖励告知弹窗
         */
        REWARD_NOTICE("奖励告知弹窗"),

        /**
         * 定时场景红包后再弹出广告
         */
        SCENE_PACKET_RANDOM_AD("定时场景红包后广告"),

        /**
         * 下载中
         */
        DOWNLOADING("下载过渡页"),

        /**
         * 玩家用户交流群弹窗
         */
        WANJIA_DIALOG("加入用户交流群弹框"),
        /**
         * 顶部通知
         */
        TOP_NOTICE("顶部通知"),

        /**
         * 集福卡提示框
         */
        COLLECT_LUCK("集福中"),

        /**
         * 贴片广告弹框
         */
        PATCH_AD("贴片广告"),

        /**
         * 飞书课程详情
         */
        LESSON_DETAIL("飞书课程详情"),
        ;


        AppStatus(String name) {

        }
    }

    /**
     * Registering with EventDispatcher is what routes the bus strings into onEventCallback.
     * Registering itself as an observer makes changeToIdle run on every return to IDLE.
     */
    AppEventManager() {
        EventDispatcher.getInstance().register(this);
        registerStatusObserver(this);
        mStayTimer = RxTimerUtils.get();
    }

    /**
     * Appends without deduplication and triggers nothing; the event waits until some status is set
     * and later cleared back to IDLE.
     */
    public void addEvent(AppEvent appEvent) {
        appEvents.add(appEvent);
    }

    /**
     * 页面停留时间统计
     */
    private RxTimerUtils mStayTimer;
    private long stayTime;

    /**
     * Declaration order is the dispatch priority, because getLastEvent sorts by it:
     * VIDEO_TIME_REWARD goes ahead of TIMER_AD.
     */
    public enum AppEvent {
        VIDEO_TIME_REWARD, VIDEO_COUNT_REWARD, TIMER_AD, PAGE_AD, TOP_NOTICE, TIMER_SCENE_PACKET
    }

    @Override
    public void changeToIdle() {
        SdkLogger.logError(TAG, "广告弹窗互斥===>切换到空闲状态");
        // Runs 5 s later, so status and queue are checked again, since another popup may have
        // taken the screen in the meantime.
        RxTimerUtils.get().timer(NEXT_EVENT_TIME, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if (hasEvent() && isIdleStatus()) {
                    AppEvent lastEvent = getLastEvent();
                    if (lastEvent != null) {
                        switch (lastEvent) {
                            case TIMER_AD:
                                SdkLogger.logError(TAG, "广告弹窗互斥===>即将弹出定时广告");
                                // The status is set before the ad is shown, so any other pending 5
                                // s check sees a non-idle status and dispatches nothing.
                                INSTANCE.setNewStatus(AppStatus.TIMER_AD);
                                InterstitialAdScheduler.getInstance().showTimerAd();
                                break;
                            case PAGE_AD:
                                SdkLogger.logError(TAG, "广告弹窗互斥===>即将弹出页面切换广告");
                                INSTANCE.setNewStatus(AppStatus.PAGE_AD);
                                InterstitialAdScheduler.getInstance().showPageSwitchAd();
                                break;
                            // Unlike the two ad cases, this branch and the video branches set no
                            // status themselves.
                            case TIMER_SCENE_PACKET:
                                SdkLogger.logError(TAG, "广告弹窗互斥===>即将弹出定时场景红包");
                                TimedRedPacketManager.getInstance().showRedPacket();
                                break;
                            case VIDEO_TIME_REWARD:
                                SdkLogger.logError(TAG, "广告弹窗互斥===>即将弹出短视频时长奖励弹窗");
                                EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog());
                                break;
                            case VIDEO_COUNT_REWARD:
                                SdkLogger.logError(TAG, "广告弹窗互斥===>即将弹出短视频次数奖励弹窗");
                                EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog());
                                break;
                            // TOP_NOTICE lands here; it has already been polled off the queue, so
                            // it is dropped without anything being shown.
                            default:
                                break;


                        }
                    }

                }
            }

            @Override
            public void onComplete() {

            }


        });

    }


    public AppStatus getAppStatus() {
        return appStatus;
    }


    /**
     * Despite the name, returns the event with the lowest ordinal: the queue is sorted in place
     * and poll removes the head. Example: [TIMER_AD, VIDEO_COUNT_REWARD] sorts to
     * [VIDEO_COUNT_REWARD, TIMER_AD], returns VIDEO_COUNT_REWARD and leaves TIMER_AD queued.
     */
    public AppEvent getLastEvent() {
        if (hasEvent()) {
            SdkLogger.logError(TAG, "广告弹窗互斥===>事件队列排序前---" + appEvents);
            Collections.sort(appEvents);
            SdkLogger.logError(TAG, "广告弹窗互斥===>事件队列排序后---" + appEvents);

            return appEvents.poll();
        }
        return null;
    }


    public long getStayTime() {
        return stayTime;
    }

    /**
     * Matches by enum name; true if any queued copy exists.
     */
    public boolean hasEvent(AppEvent event) {
        if (null == appEvents || appEvents.isEmpty()) return false;
        for (AppEvent appEvent : appEvents) {
            if (event.name().equals(appEvent.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stricter than isIdleStatus, because the queue must also be empty.
     */
    public boolean isIdle() {
        return appStatus == AppStatus.IDLE && appEvents.isEmpty();
    }

    public boolean isIdleStatus() {
        return appStatus == AppStatus.IDLE;
    }


    /**
     * Only the three String values below have an effect; other strings and non-String payloads are
     * ignored.
     */
    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public final void onEventCallback(Object data) {
        if (data instanceof String) {
            String event = (String) data;
            if (StringUtils.equals(event, "activity_touch_window")) {
                SdkLogger.logError(TAG, "屏幕触摸");
                //触摸重置页面停留计时
                resetStayTimer();
            } else if (StringUtils.equals(event, "activity_resume")) {
                resumeStayTimer();
            } else if (StringUtils.equals(event, "activity_pause")) {
                pauseStayTimer();
            }

        }
    }

    /**
     * 重置页面停留时间
     */
    public void resetStayTimer() {
        SdkLogger.logError(TAG, "重置页面停留时间");
        // Zeroing before restarting makes stayTime measure the time since the latest touch, in 5 s
        // steps.
        stayTime = 0;
        if (mStayTimer != null) {
            // The old interval is cancelled first so that only one interval adds to stayTime.
            mStayTimer.cancel();
        }
        if (mStayTimer == null) {
            mStayTimer = RxTimerUtils.get();
        }

        mStayTimer.interval(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // Adds 5000 per tick: after three ticks stayTime reads 15000 and the log shows 15.
                stayTime = stayTime + 5000;
                SdkLogger.logError(TAG, "页面停留时间" + stayTime / 1000);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 暂停页面停留时间
     */
    public void pauseStayTimer() {
        SdkLogger.logError(TAG, "暂停页面停留时间");
        // Stops the ticks without zeroing stayTime, so resumeStayTimer continues the count.
        if (mStayTimer != null) {
            mStayTimer.cancel();
        }
    }

    /**
     * 恢复页面停留时间
     */
    public void resumeStayTimer() {
        SdkLogger.logError(TAG, "恢复页面停留时间");
        if (mStayTimer != null) {
            // Ticks resume from the kept stayTime: a page paused at 10000 reads 15000 after one
            // more tick.
            mStayTimer.interval(5000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    stayTime = stayTime + 5000;
                    SdkLogger.logError(TAG, "页面停留时间" + stayTime / 1000);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * 注册观察者
     */
    public void registerStatusObserver(AppStatusObserver appStatusObserver) {
        // A null observer is ignored; there is no duplicate check, so an observer registered twice
        // gets every callback twice.
        if (appStatusObserver != null) {
            observers.add(appStatusObserver);
        }
    }

    /**
     * 解注册观察者
     */
    public void unRegisterObserver(AppStatusObserver appStatusObserver) {
        if (appStatusObserver != null) {
            observers.remove(appStatusObserver);
        }
    }

    /**
     * 删除事件
     */
    public void removeEvent(AppEvent event) {
        if (null == appEvents || appEvents.isEmpty()) return;
        SdkLogger.logError(TAG, "广告弹窗互斥===>删除事件---" + event);
        AppEventManager.AppEvent appEvent;
        ListIterator<AppEvent> iter = appEvents.listIterator(0);
        while (iter.hasNext()) {
            appEvent = iter.next();
            // Removes every queued copy of the event, not just the first.
            if (event.name().equals(appEvent.name())) {
                iter.remove();
            }
        }
        SdkLogger.logError(TAG, "广告弹窗互斥===>删除事件后列表---" + appEvents);
    }

    /**
     * 根据AppStatusEvent设置新的属性生命周期
     * 当释放某种属性时，调用方直接调用这个方法，消除这个Property，然后新的值就会回到前一个属性
     */

    public synchronized void setNewStatus(AppStatus newStatus) {
        SdkLogger.logError(TAG, "广告弹窗互斥===>预期切换到新状态---" + newStatus);
        //状态没有变化，不处理
        if (newStatus == appStatus) {
            return;
        }
        if (newStatus != AppStatus.IDLE) {

            // 如果属性列表中还没有，就添加
            if (!statusList.contains(newStatus)) {
                statusList.add(newStatus);
            }
            SdkLogger.logError(TAG, "广告弹窗互斥===>状态列表---" + statusList);
            // A status already listed keeps its position: with [TIMER_AD, PAGE_AD], setting
            // TIMER_AD leaves the list as is, and two IDLE calls are then needed to reach IDLE.
            appStatus = newStatus;

        } else {//IDLE
            int statusSize = statusList.size();
            SdkLogger.logError(TAG, "广告弹窗互斥===>状态列表---" + statusList);
            // Example: [TIMER_AD, REWARD_VIDEO] drops REWARD_VIDEO and makes TIMER_AD current, so
            // observers get changeToStatus(TIMER_AD), not changeToIdle.
            if (statusSize > 1) {
                //移除状态列表中最后的状态，回到前一个状态
                try {
                    statusList.remove(statusSize - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appStatus = statusList.get(statusList.size() - 1);
            } else if (statusSize == 1) {
                try {
                    statusList.remove(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appStatus = AppStatus.IDLE;
            } else {
                // 数量等于0，直接切换成IDLE状态
                appStatus = AppStatus.IDLE;
            }

        }
        SdkLogger.logError(TAG, "广告弹窗互斥===>实际切换到新状态---" + appStatus);

        //通知给注册的观察者
        if (!observers.isEmpty()) {
            // Each observer gets one callback per change, and changeToIdle only when the result is
            // IDLE.
            boolean isIdle = appStatus == AppStatus.IDLE;
            for (AppStatusObserver observer : observers) {
                if (isIdle) {
                    observer.changeToIdle();
                } else {
                    observer.changeToStatus(appStatus);
                }
            }
        }


    }

    public boolean hasEvent() {
        return !appEvents.isEmpty();
    }

    /**
     * Non-idle changes need no action here; only changeToIdle drives dispatch.
     */
    @Override
    public void changeToStatus(AppStatus appStatus) {
    }

}
