/*
 * Keeps the user's ban state: a BlackInfo of per-feature flags, an AdNetworkBlackInfo of
 * per-ad-source flags, and ten ad-format booleans derived from BlackInfo. The constructor restores
 * both objects from MmkvStore JSON, so the first getInstance call sees the last saved state before
 * any request. fetchBlackInfo runs a ConfigFetchTask whose ConfigResponseObserver writes new
 * values back through the static setters and saves them again. startUpdateTimer repeats that fetch
 * on an interval taken from dynamic config. Throughout, a BlackInfo value of 1 means banned.
 */
package com.hz.wzsdk.core.bll;

import android.text.TextUtils;

import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.blackuser.AdNetworkBlackInfo;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;
import com.hz.wzsdk.core.ui.dialog.login.LoginCheckBlackDialog;
import com.lanmelor.ActivityStack;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.HzLogger;
import com.lanmelor.MmkvStore;
import com.lanmelor.TaskRunner;

/**
 * Holds the user's blacklist (ban) configuration.
 */
public class BlackManager {
    /**
     * Storage key for the AdNetworkBlackInfo JSON. ConfigResponseObserver writes it after each
     * successful fetch and the constructor reads it back, so both sides must use this constant.
     */
    public static final String refreshItemView = "sp_black_limit_ad_info";
    /**
     * Storage key for the BlackInfo JSON, written last in a successful fetch. The constructor
     * rebuilds every ad-format flag from it, so the flags themselves are never stored.
     */
    public static final String prefetchNeighbors = "sp_black_info";

    public long updateTime = 0L;

    /**
     * Repeating timer used only by startUpdateTimer; the one-shot 500 ms step after a response
     * goes through delayTimer instead.
     */
    public RxTimerUtils updateTimer = RxTimerUtils.get();
    public RxTimerUtils delayTimer = RxTimerUtils.get();
    /**
     * The ten flags down to chapBanned are derived, not stored. Each becomes true only when its
     * BlackInfo value equals 1 and AdLimitChecker.isRiskDisabled() returns false. They are
     * computed here in the constructor and again on every successful fetch, and stay false when
     * nothing is saved.
     */
    public boolean videoBanned;
    public boolean infoFlowBanned;
    public boolean adBanned;
    public boolean adTotalBanned;
    public boolean withdrawBanned;
    public boolean drawBanned;
    public boolean stickerBanned;
    public boolean fullVideoBanned;
    public boolean bannerBanned;
    public boolean chapBanned;
    /**
     * Per-ad-source flags. Null until restored from storage or created by the first successful
     * fetch; after that the same object is updated in place.
     */
    public AdNetworkBlackInfo adNetworkBlackInfo;
    /**
     * Latest BlackInfo, or null when none is stored and no fetch has succeeded; isModuleBanned and
     * isContentBanned then report false for every check.
     */
    public BlackInfo blackInfo;

    public BlackManager() {
        // A missing key returns the default, which the isEmpty checks below treat as nothing
        // saved, leaving the matching field null.
        String limitAdInfo = MmkvStore.getDefault().getString(refreshItemView, "");
        String infoJson = MmkvStore.getDefault().getString(prefetchNeighbors, "");

        if (!TextUtils.isEmpty(limitAdInfo)) {
            // Restored on its own, ahead of blackInfo, so it is kept even when the BlackInfo JSON
            // is missing or parses to null.
            adNetworkBlackInfo = GsonUtils.fromJson(limitAdInfo, AdNetworkBlackInfo.class);
        }
        if (!TextUtils.isEmpty(infoJson)) {
            blackInfo = GsonUtils.fromJson(infoJson, BlackInfo.class);
            // Returning here leaves all ten ad-format flags false while blackInfo stays null.
            if (blackInfo == null) {
                return;
            }
            // Example: getBanAd() is 1 and isRiskDisabled() is false, so adBanned is true; if
            // isRiskDisabled() were true, all ten flags would be false whatever BlackInfo holds.
            // ConfigResponseObserver repeats this same rule, so a change here must be made there
            // too.
            adBanned = blackInfo.getBanAd() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            adTotalBanned = blackInfo.getBanAdTotal() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            infoFlowBanned = blackInfo.getBanInfoFlow() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            bannerBanned = blackInfo.getBanBanner() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            chapBanned = blackInfo.getBanChap() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            fullVideoBanned = blackInfo.getBanFullVideo() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            videoBanned = blackInfo.getBanVideo() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            withdrawBanned = blackInfo.getBanWithdraw() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            drawBanned = blackInfo.getBanDraw() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
            stickerBanned = blackInfo.getBanSticker() == 1 && !AdLimitChecker.getInstance().isRiskDisabled();
        }
    }

    /**
     * Lazy holder: the JVM builds the instance, and so reads storage, only when InstanceHolder is
     * first used. Class initialisation runs once even with several threads.
     */
    public static class InstanceHolder {
        public static final BlackManager instance = new BlackManager();

        public static BlackManager getInstance() {
            return instance;
        }
    }

    /**
     * A fetch writes only into the instance carried by its ConfigFetchTask. The public constructor
     * allows other instances, but those would not share state with this one.
     */
    public static BlackManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * These static accessors let ConfigResponseObserver read and write fields of the instance
     * carried by its task. They only assign or return; they neither save nor recompute other
     * flags.
     */
    public static void setChapBanned(BlackManager manager, boolean chapBanned) {
        manager.chapBanned = chapBanned;
    }

    public static void setBlackInfo(BlackManager manager, BlackInfo blackInfo) {
        manager.blackInfo = blackInfo;
    }

    public static void setDrawBanned(BlackManager manager, boolean drawBanned) {
        manager.drawBanned = drawBanned;
    }

    public static void setFullVideoBanned(BlackManager manager, boolean fullVideoBanned) {
        manager.fullVideoBanned = fullVideoBanned;
    }

    public static void setAdBanned(BlackManager manager, boolean adBanned) {
        manager.adBanned = adBanned;
    }

    public static void setInfoFlowBanned(BlackManager manager, boolean infoFlowBanned) {
        manager.infoFlowBanned = infoFlowBanned;
    }

    public static void setAdNetworkBlackInfo(BlackManager manager, AdNetworkBlackInfo info) {
        manager.adNetworkBlackInfo = info;
    }

    public static RxTimerUtils getDelayTimer(BlackManager manager) {
        return manager.delayTimer;
    }

    public static void setBannerBanned(BlackManager manager, boolean bannerBanned) {
        manager.bannerBanned = bannerBanned;
    }

    public static void setStickerBanned(BlackManager manager, boolean stickerBanned) {
        manager.stickerBanned = stickerBanned;
    }

    public static void showLoginBlackDialog(BlackManager manager) {
        manager.showLoginCheckDialog();
    }

    public static void setVideoBanned(BlackManager manager, boolean videoBanned) {
        manager.videoBanned = videoBanned;
    }

    public static void setAdTotalBanned(BlackManager manager, boolean adTotalBanned) {
        manager.adTotalBanned = adTotalBanned;
    }

    public static AdNetworkBlackInfo getAdNetworkBlackInfoOf(BlackManager manager) {
        return manager.adNetworkBlackInfo;
    }

    public static BlackInfo getBlackInfoOf(BlackManager manager) {
        return manager.blackInfo;
    }

    public static void setWithdrawBanned(BlackManager manager, boolean withdrawBanned) {
        manager.withdrawBanned = withdrawBanned;
    }

    public boolean isInfoFlowBanned() {
        return infoFlowBanned;
    }

    public boolean isVideoBanned() {
        return videoBanned;
    }

    /**
     * Checks if a module is banned based on the blacklist/禁用配置 strategy.
     *
     * @param banModule the module to check
     * @return true if banned, false if allowed
     */
    public boolean isModuleBanned(BanModule banModule) {
        // Each case is true only when blackInfo is non-null and the matching value equals 1. These
        // checks ignore AdLimitChecker, so AD can return true while isAdBanned() returns false. A
        // null argument throws NullPointerException at the switch, and a constant without a case
        // returns false.
        boolean result = false;
        switch (banModule) {
            case LOGIN: //是否登录黑名单
                result = blackInfo != null && blackInfo.getBanLogin() == 1;
                break;
            case AD:
                result = blackInfo != null && blackInfo.getBanAd() == 1;
                break;
            case VOICE_RED_POCKET:
                result = blackInfo != null && blackInfo.getBanVoiceRedPacket() == 1;
                break;
            case GAME_MONEY:
                result = blackInfo != null && blackInfo.getBanGameMoney() == 1;
                break;
            case REWARD_MONEY:
                result = blackInfo != null && blackInfo.getBanRewardMoney() == 1;
                break;
            case EASY_MONEY:
                result = blackInfo != null && blackInfo.getBanEasyMoney() == 1;
                break;
            case CRAZY_MONEY:
                result = blackInfo != null && blackInfo.getBanCrazyMoney() == 1;
                break;
            case BOUNTY_MONEY://赏金赚 type
                result = blackInfo != null && blackInfo.getBanBountyMoney() == 1;
                break;
            case HELP_MONEY://互帮赚 type
                result = blackInfo != null && blackInfo.getBanHelpMoney() == 1;
                break;
            case FAST_PUSH_MONEY://快推赚 type
                result = blackInfo != null && blackInfo.getBanFastPushMoney() == 1;
                break;
            case HELP_HELP_MONEY://帮帮赚 type
                result = blackInfo != null && blackInfo.getBanHelpHelpMoney() == 1;
                break;
            case ANSWER_MONEY://答题赚 type
                result = blackInfo != null && blackInfo.getBanAnswerMoney() == 1;
                break;
            case EXPERIENCE_MONEY://体验赚 type
                result = blackInfo != null && blackInfo.getBanExperienceMoney() == 1;
                break;
            case STABLE_MONEY://稳稳赚 type
                result = blackInfo != null && blackInfo.getBanStableMoney() == 1;
                break;
            case BROWSE_MONEY://浏览赚 type
                result = blackInfo != null && blackInfo.getBanBrowseMoney() == 1;
                break;
            case RED_BOOK_MONEY://小红书 type
                result = blackInfo != null && blackInfo.getBanRedBookMoney() == 1;
                break;
            case KTZ_MONEY:
                result = blackInfo != null && blackInfo.getBanKtzMoney() == 1;
                break;
            case APPLET_REWARD:
                result = blackInfo != null && blackInfo.getBanAppletMoney() == 1;
                break;
            case QQ_MINI_GAME:
                result = blackInfo != null && blackInfo.getBanQQMiniGame() == 1;
                break;
            // The last four cases use getters whose names differ from the constants, so pair new
            // entries by getter rather than by name.
            case FLOAT_RED:
                result = blackInfo != null && blackInfo.getBanHoverBall() == 1;
                break;
            case NEW_RED:
                result = blackInfo != null && blackInfo.getBanNewbieBag() == 1;
                break;
            case QUICK_QUICK_EARN:
                result = blackInfo != null && blackInfo.getBanKkzMoney() == 1;
                break;
            case FUNNY_APP_EARN:
                result = blackInfo != null && blackInfo.getBanQyyzMoney() == 1;
                break;
        }
        return result;
    }

    public boolean isAdBanned() {
        return adBanned;
    }

    /**
     * With a null callback, a successful fetch reporting banLogin 1 opens the login dialog
     * directly, and a failed fetch calls no callback.
     */
    public void refreshBlackInfo() {
        fetchBlackInfo(null);
    }

    public boolean isDrawBanned() {
        return drawBanned;
    }

    public BlackInfo getBlackInfo() {
        return blackInfo;
    }

    /**
     * Starts only when every link of the dynamic config chain is present and the interval is above
     * 0. Otherwise no periodic refresh runs until this method is called again.
     */
    public void startUpdateTimer() {
        NewDynamicConfig configInfo = DynamicConfigManager.getInstance()
                .getConfig();
        if (configInfo != null && configInfo.getAppIn() != null &&
                configInfo.getAppIn().getAntibrushupdata() != null &&
                configInfo.getAppIn().getAntibrushupdata().getUpdatatime() > 0) {
            // The interval is read as seconds and this local is long, so updateTime * 1000 is
            // computed in long. For example, 300 gives a first refresh after 300000 ms and then
            // one every 300000 ms.
            long updateTime = configInfo.getAppIn().getAntibrushupdata().getUpdatatime();
            HzLogger.debug("防刷更新时间：" + updateTime);
            updateTimer.interval(updateTime * 1000,
                    updateTime * 1000, new RxTimerUtils.OnRxTimer() {
                        @Override
                        public void doNext(long number) {
                            // Each tick fetches with no callback, so while banLogin stays 1 the
                            // login dialog opens again on every tick.
                            refreshBlackInfo();
                            HzLogger.debug("防刷更新了");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public boolean isWithdrawBanned() {
        return withdrawBanned;
    }

    public final void showLoginCheckDialog() {
        // Shows the dialog over whatever Activity ActivityStack reports as top at call time.
        new LoginCheckBlackDialog(ActivityStack.getInstance().getTopActivity()).show();
    }

    public boolean isStickerBanned() {
        return stickerBanned;
    }

    public boolean isChapBanned() {
        return chapBanned;
    }

    public boolean isBannerBanned() {
        return bannerBanned;
    }

    public boolean isAdTotalBanned() {
        return adTotalBanned;
    }

    public AdNetworkBlackInfo getAdNetworkBlackInfo() {
        return adNetworkBlackInfo;
    }

    public boolean isFullVideoBanned() {
        return fullVideoBanned;
    }
    /**
     * Whether the content delivery ban is enabled
     *
     * @return true=enabled
     */
    public boolean isContentBanned() {
        // && binds tighter than ||, so the second alternative is one three-way AND. Example:
        // banContent 0, banAdYyt 1, banEasyMoney 0, banKkzMoney 1 and banAdHwtj 1 give true; with
        // banAdHwtj 0 the result is false. A null blackInfo gives false.
        return blackInfo != null && (
                //Content is banned outright
                blackInfo.getBanContent() == 1 ||
                        //Or the Yyt/easy money, Kkz/quick earn and Hwtj content are all banned
                        (blackInfo.getBanAdYyt() == 1 || blackInfo.getBanEasyMoney() == 1) &&
                                (blackInfo.getBanAdKkz() == 1 || blackInfo.getBanKkzMoney() == 1) &&
                                blackInfo.getBanAdHwtj() == 1);
    }

    /**
     * 获取线上配置，默认刷新
     */
    public void fetchBlackInfo(BlackCallback callback) {
        // Returns at once. The request runs through TaskRunner's IO executor, and
        // ConfigResponseObserver applies the result to this instance; callback may be null.
        TaskRunner.getInstance().executeIo(new ConfigFetchTask(this, callback));
    }

    /**
     * onSuccess receives BlackInfo.getBanLogin(), where 1 means login is banned, as in
     * isModuleBanned. onFail receives the response message or the message passed to
     * ConfigResponseObserver.onFail.
     */
    public interface BlackCallback {
        void onSuccess(int banLogin);

        void onFail(String msg);
    }

    /**
     * Each constant has one case in isModuleBanned; a constant added without a case always reports
     * not banned.
     */
    public enum BanModule {
        LOGIN, //是否登录黑名单
        AD,
        VOICE_RED_POCKET,
        GAME_MONEY,
        REWARD_MONEY,
        EASY_MONEY,
        CRAZY_MONEY,
        BOUNTY_MONEY,
        HELP_MONEY,
        FAST_PUSH_MONEY,
        HELP_HELP_MONEY,
        ANSWER_MONEY,
        EXPERIENCE_MONEY,
        STABLE_MONEY,
        BROWSE_MONEY,
        RED_BOOK_MONEY,
        KTZ_MONEY,
        APPLET_REWARD,
        QQ_MINI_GAME,
        FLOAT_RED,
        NEW_RED,
        QUICK_QUICK_EARN,
        FUNNY_APP_EARN
    }

    /**
     * Codes are fixed by the constructor and skip values (28, 29 and 35 to 93 are absent), so look
     * entries up by getCode() rather than ordinal().
     */
    public enum BanTypeModule {
        WITHDRAW_AUDITING(1, "提现人工审核"),
        FORBID_AD_SHOW(2, "禁止展示广告"),
        FORBID_ACCOUNT_WITHDRAW(3, "禁止余额提现"),
        FORBID_INVITE_FRIENDS(4, "禁止邀请好友"),
        FORBID_REWARD(5, "禁止发放奖励"),
        FORBID_LOGIN(6, "禁止登录"),
        FORBID_NEWER_RED_PACKET(7, "禁止新人红包"),
        FORBID_SIGN_IN(8, "禁止签到"),
        FORBID_ONE_MONEY(9, "禁止1元提现"),
        FORBID_NONE(10, "无"),
        FORBID_VOICE_RED_PACKET(11, "禁止语音红包"),
        FORBID_GAME_MONEY(12, "禁止手游赚"),
        FORBID_REWARD_MONEY(13, "禁止悬赏赚"),
        FORBID_EASY_MONEY(14, "禁止轻松赚"),
        FORBID_CRAZY_MONEY(15, "禁止疯狂赚"),
        FORBID_BOUNTY_MONEY(16, "禁止赏金赚"),
        FORBID_HELP_MONEY(17, "禁止互帮赚"),
        FORBID_FAST_PUSH_MONEY(18, "禁止快推赚&抖推赚"),
        FORBID_HELP_HELP_MONEY(19, "禁止帮帮赚"),
        FORBID_ANSWER_MONEY(20, "禁止答题赚"),
        FORBID_EXPERIENCE_MONEY(21, "禁止体验赚"),
        FORBID_STABLE_MONEY(22, "禁止稳稳赚"),
        FORBID_BROWSE_MONEY(23, "禁止浏览赚"),
        FORBID_RED_BOOK_MONEY(24, "禁止小红书赚"),
        FORBID_INVITE_REWARD(25, "禁止师父的邀请好友奖励"),
        FORBID_APPLET_REWARD(26, "禁止小程序赚"),
        FORBID_KTZ_REWARD(27, "禁止快推赚"),
        FORBID_AD_INFO_FLOW(30, "禁止展示信息流广告"),
        FORBID_AD_BANNER(31, "禁止展示BANNER广告"),
        FORBID_AD_CHAP(32, "禁止展示插屏广告"),
        FORBID_AD_FULL_VIDEO(33, "禁止展示全屏视频广告"),
        FORBID_AD_VIDEO(34, "禁止展示激励视频广告"),
        FORBID_QQ_MINI_GAME(94, "禁止QQ小游戏");

        int code;
        String type;

        BanTypeModule(int code, String type) {
            this.code = code;
            this.type = type;
        }

        public int getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

    }
}
