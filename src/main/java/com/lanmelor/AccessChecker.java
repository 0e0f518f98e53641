/*
 * Answers, through static checks, whether ads are cut off, by combining ban flags from the
 * BlackManager singleton with limit checks from the RiskControlManager singleton. The first three
 * checks share a pattern: each ORs the global ad ban, one specific ban, isAppInOtherAdBlocked, one
 * family of block, day and lifetime limits, and the same four eCPM checks. The last check
 * delegates to a single risk-control call. Nothing is cached between calls, so every call asks
 * both managers again.
 */
package com.lanmelor;

import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.nodes.common.ui.redgroup.WxInfoBean;

import java.util.List;

public class AccessChecker {
    public static List<WxInfoBean> cachedWxInfos;

    /**
     * True as soon as any condition holds: the ad or withdraw ban, an interstitial block or limit,
     * or one of the shared eCPM limits. The || chain short-circuits, so the checks after the first
     * true one are not called.
     */
    public static boolean isBlocked() {
        if (BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isWithdrawBanned() ||
                RiskControlManager.getInstance().isAppInOtherAdBlocked() ||
                RiskControlManager.getInstance().isInterstitialBlocked() ||
                RiskControlManager.getInstance().checkOneProductInterstitialLimit() ||
                RiskControlManager.getInstance().isOneProductLifeInterstitialLimited() ||
                RiskControlManager.getInstance().isPlatformDayInterstitialLimited() ||
                RiskControlManager.getInstance().isPlatformLifeInterstitialLimited() ||
                RiskControlManager.getInstance().checkOneProductDayEcpmLimit() ||
                RiskControlManager.getInstance().isPlatformDayEcpmLimitReached() ||
                RiskControlManager.getInstance().isEcpmLimited() ||
                RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as isBlocked, but with the video ban and the full-video block and limits in place
     * of the withdraw ban and the interstitial ones. The eCPM tail is identical.
     */
    public static boolean isRestricted() {
        if (BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isVideoBanned() ||
                RiskControlManager.getInstance().isAppInOtherAdBlocked() ||
                RiskControlManager.getInstance().isFullVideoBlocked() ||
                RiskControlManager.getInstance().isOneProductDayFullVideoLimited() ||
                RiskControlManager.getInstance().isOneProductLifeFullVideoLimited() ||
                RiskControlManager.getInstance().checkPlatformDayFullVideoLimit() ||
                RiskControlManager.getInstance().isPlatformLifeFullVideoLimited() ||
                RiskControlManager.getInstance().checkOneProductDayEcpmLimit() ||
                RiskControlManager.getInstance().isPlatformDayEcpmLimitReached() ||
                RiskControlManager.getInstance().isEcpmLimited() ||
                RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            return true;
        }
        return false;
    }

    /**
     * Same shape again, this time built on the info-flow ban and the info-ad limits.
     */
    public static boolean isSuspended() {
        if (BlackManager.getInstance().isAdBanned()
                || BlackManager.getInstance().isInfoFlowBanned() ||
                RiskControlManager.getInstance().isAppInOtherAdBlocked() ||
                RiskControlManager.getInstance().isNoInfoAd() ||
                RiskControlManager.getInstance().isOneProductDayInfoLimited() ||
                RiskControlManager.getInstance().isOneProductLifeInfoadLimited() ||
                RiskControlManager.getInstance().isPlatformDayInfoadLimited() ||
                RiskControlManager.getInstance().isPlatformLifeInfoadLimited() ||
                RiskControlManager.getInstance().checkOneProductDayEcpmLimit() ||
                RiskControlManager.getInstance().isPlatformDayEcpmLimitReached() ||
                RiskControlManager.getInstance().isEcpmLimited() ||
                RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()) {
            return true;
        }
        return false;
    }

    /**
     * Returns exactly what shouldBlockAd returns, and consults no BlackManager flag.
     */
    public static boolean isVipUser() {
        if (RiskControlManager.getInstance().shouldBlockAd()) {
            return true;
        }
        return false;
    }
}
