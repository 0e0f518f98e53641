/*
 * Decides whether one more ad of a given kind may be shown, answering 2, 0 or 1 as the class
 * comment gives. Each check method first asks BlackManager and RiskControlManager for blanket
 * blocks. It then reads the risk config from RiskConfigHolder and walks up to four count tiers in
 * a fixed order: per product per day, per product lifetime, platform per day, platform lifetime.
 * Every tier compares a counter from VideoWatchNumBean with its configured cap through checkLimit,
 * and the first tier that does not answer 1 decides the result. The class holds no state of its
 * own.
 */
package com.lanmelor;

import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.VideoWatchNumBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseVideoBean;
import com.allalio.risk.sdk.entity.RiskItemBean;

/**
 * 按广告类型校验次数限制:
 * 返回 2 表示拦截, 0 表示剩余次数不足, 1 表示可继续
 */
public class AdLimitChecker2 {

    /**
     * Applies the shared check to interstitial ads. Any of five ban or risk flags gives 2, and a
     * missing config or ad section gives 1. Otherwise the interstitial counters of each configured
     * tier go through checkLimit in order.
     */
    public static int checkInterstitialLimit(final UserDoseVideoBean userDoseVideoBean,
                                             final VideoWatchNumBean videoWatchNumBean) {

        // The blanket flags are checked before any config, so a ban wins even when no limits are
        // configured or the counters sit below every cap.
        if(BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isChapBanned()
                || RiskControlManager.getInstance().isAppInOtherAdBlocked()
                || RiskControlManager.getInstance().isInterstitialBlocked()
                || RiskControlManager.getInstance().checkEcpmLimitReached()){
            return 2;
        }


        // With no risk item or no ad section there is nothing to count against, so the ad is
        // allowed without reading userDoseVideoBean or videoWatchNumBean.
        if (RiskConfigHolder.getRiskItem() == null || RiskConfigHolder.getRiskItem().getAd() == null) {
            return 1;
        }
        // Stays 1 when a tier's limit object is absent, so an unconfigured tier is skipped rather
        // than treated as a block.
        int state = 1;
        //每个功能每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit() != null) {
            int oneProductDayinterstitial = RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit().getOneProductDayinterstitial();
            // Example: a configured cap of 5 with a day count of 5 gives 2 here, and the later
            // tiers are never read.
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductDayinterstitial(), oneProductDayinterstitial);
        }
        // Returning on the first non-1 result means an earlier tier decides: a day tier answering
        // 0 hides a lifetime tier that would have answered 2.
        if (state != 1) {
            return state;
        }
        //每个功能生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit() != null) {
            int oneProductLifeinterstitial = RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit().getOneProductLifeinterstitial();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductLifeinterstitial(), oneProductLifeinterstitial);
        }
        if (state != 1) {
            return state;
        }
        //全平台每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit() != null) {
            int platformDayinterstitial = RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit().getPlatformDayinterstitial();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformDayinterstitial(), platformDayinterstitial);
        }
        if (state != 1) {
            return state;
        }
        //全平台生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit() != null) {
            int platformLifeinterstitial = RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit().getPlatformLifeinterstitial();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformLifeinterstitial(), platformLifeinterstitial);
        }
        // If every tier passed or was absent this is 1; otherwise it is the platform lifetime
        // tier's answer.
        return state;
    }

    /**
     * Same flow as the interstitial check, but it reads the video counters and caps, and its
     * blanket flags include isVideoBanned and hasNoInterstitialVideoFlag.
     */
    public static int checkVideoLimit(final UserDoseVideoBean userDoseVideoBean,
                                             final VideoWatchNumBean videoWatchNumBean) {

        if(BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isVideoBanned()
                || RiskControlManager.getInstance().isAppInOtherAdBlocked()
                || RiskControlManager.getInstance().hasNoInterstitialVideoFlag()
                || RiskControlManager.getInstance().checkEcpmLimitReached()){
            return 2;
        }


        if (RiskConfigHolder.getRiskItem() == null || RiskConfigHolder.getRiskItem().getAd() == null) {
            return 1;
        }
        int state = 1;
        //每个功能每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit() != null) {
            int oneProductDayVideo = RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit().getOneProductDayVideo();
            // Only the counter getter and the cap getter change between ad kinds; the tier order
            // and early returns are the same in all five check methods.
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductDayVideo(), oneProductDayVideo);
        }
        if (state != 1) {
            return state;
        }
        //每个功能生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit() != null) {
            int oneProductLifeVideo = RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit().getOneProductLifeVideo();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductLifeVideo(), oneProductLifeVideo);
        }
        if (state != 1) {
            return state;
        }
        //全平台每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit() != null) {
            int platformDayVideo = RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit().getPlatformDayVideo();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformDayVideo(), platformDayVideo);
        }
        if (state != 1) {
            return state;
        }
        //全平台生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit() != null) {
            int platformLifeVideo = RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit().getPlatformLifeVideo();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformLifeVideo(), platformLifeVideo);
        }
        return state;
    }

    /**
     * Info-flow variant: the blanket flags use isInfoFlowBanned and isNoInfoAd, and each tier
     * compares the infoad counters with the infoad caps.
     */
    public static int checkInfoAdLimit(final UserDoseVideoBean userDoseVideoBean,
                                             final VideoWatchNumBean videoWatchNumBean) {

        if(BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isInfoFlowBanned()
                || RiskControlManager.getInstance().isAppInOtherAdBlocked()
                || RiskControlManager.getInstance().isNoInfoAd()
                || RiskControlManager.getInstance().checkEcpmLimitReached()){
            return 2;
        }
        
        // Here a null config returns 1 even if userDoseVideoBean is null, whereas checkLimit would
        // answer 0 for a null dose on any configured tier.
        if (RiskConfigHolder.getRiskItem() == null || RiskConfigHolder.getRiskItem().getAd() == null) {
            return 1;
        }
        int state = 1;
        //每个功能每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit() != null) {
            int oneProductDayinfoad = RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit().getOneProductDayinfoad();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductDayinfoad(), oneProductDayinfoad);
        }
        if (state != 1) {
            return state;
        }
        //每个功能生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit() != null) {
            int oneProductLifeinfoad = RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit().getOneProductLifeinfoad();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductLifeinfoad(), oneProductLifeinfoad);
        }
        if (state != 1) {
            return state;
        }
        //全平台每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit() != null) {
            int platformDayinfoad = RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit().getPlatformDayinfoad();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformDayinfoad(), platformDayinfoad);
        }
        if (state != 1) {
            return state;
        }
        //全平台生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit() != null) {
            int platformLifeinfoad = RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit().getPlatformLifeinfoad();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformLifeinfoad(), platformLifeinfoad);
        }
        return state;
    }

    /**
     * Full-screen video variant, gated by isFullVideoBanned and isFullVideoBlocked, with the
     * FullVideo counters and caps per tier.
     */
    public static int checkFullVideoLimit(final UserDoseVideoBean userDoseVideoBean,
                                             final VideoWatchNumBean videoWatchNumBean) {

        if(BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isFullVideoBanned()
                || RiskControlManager.getInstance().isAppInOtherAdBlocked()
                || RiskControlManager.getInstance().isFullVideoBlocked()
                || RiskControlManager.getInstance().checkEcpmLimitReached()){
            return 2;
        }
        
        if (RiskConfigHolder.getRiskItem() == null || RiskConfigHolder.getRiskItem().getAd() == null) {
            return 1;
        }
        int state = 1;
        //每个功能每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit() != null) {
            int oneProductDayFullVideo = RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit().getOneProductDayFullVideo();
            // Example: with a cap of 20, a count of 18 and a dose needing 3 videos, 18 is under 20
            // and the diff is 2, which is less than 3. So 0 is returned and the lifetime and
            // platform tiers are skipped.
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductDayFullVideo(), oneProductDayFullVideo);
        }
        if (state != 1) {
            return state;
        }
        //每个功能生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit() != null) {
            int oneProductLifeFullVideo = RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit().getOneProductLifeFullVideo();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductLifeFullVideo(), oneProductLifeFullVideo);
        }
        if (state != 1) {
            return state;
        }
        //全平台每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit() != null) {
            int platformDayFullVideo = RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit().getPlatformDayFullVideo();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformDayFullVideo(), platformDayFullVideo);
        }
        if (state != 1) {
            return state;
        }
        //全平台生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit() != null) {
            int platformLifeFullVideo = RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit().getPlatformLifeFullVideo();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformLifeFullVideo(), platformLifeFullVideo);
        }
        return state;
    }

    /**
     * Compares one counter with one cap for a dose that needs getVideoNum() ads. A cap of zero or
     * below skips both count tests. A null dose always yields 0 unless the cap is already reached.
     */
    public static int checkLimit(final UserDoseVideoBean userDoseVideoBean, int current, int limit) {
        // Cap reached or passed: for example, limit 3 and current 3 gives 2 whatever the dose.
        if (limit > 0 && current >= limit) {
            return 2;
        }
        //未超限时判断剩余次数是否足够本次视频数
        int diff = limit - current;
        // diff only matters when limit is positive. With limit 0 and current 7 it is -7, but the
        // limit > 0 guard below keeps it from blocking.
        if (userDoseVideoBean != null) {
            // Example: limit 10, current 8 and getVideoNum() 3 give a diff of 2, which is less
            // than 3, so the result is 0. With getVideoNum() 2 the diff is enough and the result
            // is 1.
            if (limit > 0 && diff < userDoseVideoBean.getVideoNum()) {
                return 0;
            }
        } else {
            // Without dose data the remaining count cannot be compared, so any cap not yet
            // reached, including a cap of 0, answers 0 here.
            return 0;
        }

        // Reached only with a dose present and either no positive cap or enough remaining slots
        // for its videos.
        return 1;
    }

    /**
     * 检查横幅Banner广告次数限制
     * @param userDoseVideoBean 用户剂量数据
     * @param videoWatchNumBean 广告次数统计
     */
    public static int checkBannerLimit(final UserDoseVideoBean userDoseVideoBean,
                                       final VideoWatchNumBean videoWatchNumBean) {

        // Banner variant: isBannerBanned and isNoBannerEnabled join the shared flags, and the
        // banner counters and caps are used per tier.
        if(BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isBannerBanned()
                || RiskControlManager.getInstance().isAppInOtherAdBlocked()
                || RiskControlManager.getInstance().isNoBannerEnabled()
                || RiskControlManager.getInstance().checkEcpmLimitReached()){
            return 2;
        }


        // As in the other variants, an absent config means no counting at all, so the banner is
        // allowed once the blanket flags are clear.
        if (RiskConfigHolder.getRiskItem() == null || RiskConfigHolder.getRiskItem().getAd() == null) {
            return 1;
        }
        int state = 1;
        //每个功能每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit() != null) {
            int oneProductDaybanner = RiskConfigHolder.getRiskItem().getAd().getOneProductDayLimit().getOneProductDaybanner();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductDaybanner(), oneProductDaybanner);
        }
        // A 0 from the day tier is returned as is, so a caller sees too few remaining slots rather
        // than a lifetime block that may also apply.
        if (state != 1) {
            return state;
        }
        //每个功能生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit() != null) {
            int oneProductLifebanner = RiskConfigHolder.getRiskItem().getAd().getOneProductLifeLimit().getOneProductLifebanner();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getOneProductLifebanner(), oneProductLifebanner);
        }
        if (state != 1) {
            return state;
        }
        //全平台每天最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit() != null) {
            int platformDaybanner = RiskConfigHolder.getRiskItem().getAd().getPlatformDayLimit().getPlatformDaybanner();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformDaybanner(), platformDaybanner);
        }
        if (state != 1) {
            return state;
        }
        //全平台生命周期最多次数设置
        if (RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit() != null) {
            int platformLifebanner = RiskConfigHolder.getRiskItem().getAd().getPlatformLifeLimit().getPlatformLifebanner();
            state = AdLimitChecker2.checkLimit(userDoseVideoBean,videoWatchNumBean.getPlatformLifebanner(), platformLifebanner);
        }
        // 1 here means no configured banner tier was reached or reported too few remaining slots
        // for the dose.
        return state;
    }
}
