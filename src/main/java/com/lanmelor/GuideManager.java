/*
 * Decides whether each of three onboarding popups (sign-in task guide, earn introduction, go-earn
 * popup) may appear now, and records that a popup was shown. Decisions combine persisted flags in
 * SPUtils, day-scoped flags in TodaySpUtils, in-memory flags on this instance and the DialogApi
 * gate. The go-earn popup depends on the earn introduction: it is refused until that introduction
 * is marked shown today or earnPopupShown is set. Callers must call the matching mark method after
 * showing a popup, because the should methods never write state.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.core.api.DialogApi;

/**
 * 引导管理器，负责管理跳转赚钱页相关的引导弹窗
 */
public class GuideManager {

    /**
     * 静态内部类实现单例模式
     */
    public static class InstanceHolder {
        /**
         * The holder class loads, and so builds the instance, only on the first getInstance call.
         * The constructor is public, so separately created instances keep their own in-memory
         * flags.
         */
        public static final GuideManager INSTANCE = new GuideManager();

        public static GuideManager getInstance() {
            return INSTANCE;
        }
    }

    public GuideManager() {
    }

    public static GuideManager getInstance() {
        return InstanceHolder.getInstance();
    }

    // 签到任务引导相关的 SP key
    public static final String GUIDE_SIGN_TASK_KEY = "GUIDE_SIGN_TASK";

    // 去赚钱引导相关的 SP key
    public static final String GUIDE_GO_EARN_KEY = "GUIDE_GO_EARN";

    // 主页面显示去赚钱弹窗的 key
    public static final String SHOW_MAIN_GO_EARN_POP_KEY = "SHOW_MAIN_GO_EARN_POP";

    // 主页面隐藏去赚钱弹窗的 key
    public static final String HIDE_MAIN_GO_EARN_POP_KEY = "HIDE_MAIN_GO_EARN_POP";

    // 引导展示事件 key
    public static final String SHOW_GUIDE_EVENT_KEY = "show_guide_event_key";

    // 赚钱功能介绍弹窗是否已弹出的 key
    public static final String EARN_INTRODUCTION_KEY = "GUIDE_EARN_INTRODUCTION";

    // 首页引导弹框是否已展示
    public boolean hasShownMainGuide = false;

    /**
     * 去赚钱弹窗是否正在展示
     */
    public boolean mainPopupShown = false;

    /**
     * 是否启用引导
     */
    public boolean guideEnabled = true;

    /**
     * 赚钱功能介绍弹窗是否已弹出
     */
    public boolean earnPopupShown = false;

    /**
     * 3000 ms is three seconds. This class never reads it.
     */
    public static final long POP_DISPLAY_DURATION_MS = 3000L;


    /**
     * 禁用引导
     */
    public void disableGuide() {
        guideEnabled = false;
    }

    /**
     * 启用引导
     */
    public void enableGuide() {
        guideEnabled = true;
    }


    /**
     * 标记签到任务引导已展示
     */
    public void markSignTaskGuideShown() {
        // Stored with SPUtils rather than the day-scoped store, so after this call
        // shouldShowSignTaskGuide keeps returning false on later days too.
        SPUtils.put(GUIDE_SIGN_TASK_KEY, true);
    }


    /**
     * 检查是否应该显示去赚钱弹窗（主页面）
     *
     * @param activity 当前页面
     * @return 是否应该显示
     */
    public boolean shouldShowGoEarnPopup(Activity activity) {
        // A missing, finishing or destroyed activity cannot host a popup, so this check comes
        // before any storage lookup.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        // 检查赚钱功能介绍是否已展示（使用今日有效的持久化存储）
        boolean earnIntroductionShown = TodaySpUtils.getBoolean(EARN_INTRODUCTION_KEY, false);
        // Either source is enough: the day-scoped stored flag covers earlier sessions today, and
        // earnPopupShown covers the current instance.
        if (!earnIntroductionShown && !earnPopupShown) {
            // 赚钱功能介绍尚未展示，不显示去赚钱弹窗
            return false;
        }

        // 检查是否已展示过（使用持久化存储）
        boolean hasShownBefore = SPUtils.getBoolean(GUIDE_GO_EARN_KEY, false);
        if (hasShownBefore) {
            return false;
        }

        // 检查是否启用引导
        if (!guideEnabled) {
            return false;
        }

        // 检查弹窗管理器是否允许显示
        DialogApi dialogApi = DialogApi.getInstance();
        // Even when every local check passes, DialogApi can still veto the popup.
        if (!dialogApi.isNeedShowGuide()) {
            return false;
        }

        // 确保不与其他首页弹框冲突占用
        return !mainPopupShown;
    }

    /**
     * 标记去赚钱引导已展示
     */
    public void markGoEarnGuideShown() {
        // 记录已展示状态（使用持久化存储）
        SPUtils.put(GUIDE_GO_EARN_KEY, true);
    }

    /**
     * 检查是否应该显示签到任务引导
     *
     * @param activity 当前页面
     * @return 是否应该显示
     */
    public boolean shouldShowSignTaskGuide(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        // 检查是否已展示（使用持久化存储）
        boolean hasShownBefore = SPUtils.getBoolean(GUIDE_SIGN_TASK_KEY, false);
        // The flag is set only by markSignTaskGuideShown, so this guide appears at most until that
        // call.
        if (hasShownBefore) {
            return false;
        }

        // 检查是否启用引导
        if (!guideEnabled) {
            return false;
        }

        // 确保不与其他首页弹框冲突占用
        return !hasShownMainGuide;
    }

    /**
     * 检查是否应该显示赚钱功能介绍弹窗
     *
     * @param activity 当前页面
     * @return 是否应该显示
     */
    public boolean shouldShowEarnIntroduction(Activity activity) {
        // Checks run in this order: activity state, today's stored flag, the enable switch, the
        // in-memory flag, then DialogApi.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        // 检查是否已展示过（使用今日有效的持久化存储）
        boolean hasShownBefore = TodaySpUtils.getBoolean(EARN_INTRODUCTION_KEY, false);
        if (hasShownBefore) {
            return false;
        }

        // 检查是否启用引导
        if (!guideEnabled) {
            return false;
        }

        // 检查是否已经弹出过
        if (earnPopupShown) {
            return false;
        }

        // 检查弹窗管理器是否允许显示
        DialogApi dialogApi = DialogApi.getInstance();
        return dialogApi.isNeedShowGuide();
    }

    /**
     * 标记赚钱功能介绍弹窗已展示
     * 使用今日有效的持久化存储
     */
    public void markEarnIntroductionShown() {
        // 记录已展示状态（使用今日有效的持久化存储）
        TodaySpUtils.put(EARN_INTRODUCTION_KEY, true);
    }
}
