package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The device's risk-control switches as the backend sets them (ApiService3.getRiskConfig): each
 * check answers the flag of its own name in that config ("isScreenAdDisabled": true, ...), and the
 * item checks look the item up in the list of that name. With no config every check answers false,
 * so nothing is limited. The config is kept in preferences between runs; the counters the ad code
 * reports are kept beside it. AdLimitChecker is the same manager under its other name.
 */
public class RiskControlManager {
    private static final String PREFS = "wz_risk";
    private static volatile RiskControlManager instance;
    private volatile JSONObject config = new JSONObject();

    public static RiskControlManager getInstance() {
        if (instance == null) {
            synchronized (RiskControlManager.class) {
                if (instance == null) {
                    instance = new RiskControlManager();
                }
            }
        }
        return instance;
    }

    protected RiskControlManager() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            try {
                config = new JSONObject(sp.getString("config", "{}"));
            } catch (Exception ignored) {
            }
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder3.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Applies a risk config as the backend sends it (a JSON object).
     */
    public void setConfig(String json) {
        try {
            config = new JSONObject(json == null || json.isEmpty() ? "{}" : json);
            SharedPreferences sp = prefs();
            if (sp != null) {
                sp.edit().putString("config", config.toString()).apply();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the device's risk config from the backend and applies it.
     */
    public void refreshRiskConfig() {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService3.class).getRiskConfig(RequestParams.build(null)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (!resultBean.getError()) {
                            setConfig(resultBean.getDecryptData());
                        }
                    }
                });
    }

    public void recordEcpm(double ecpm) {
        count("ecpmTotal", ecpm);
    }

    public void incrementDayFullCount() {
        count("dayFullCount", 1);
    }

    public void incrementDayRewardCount() {
        count("dayRewardCount", 1);
    }

    public void syncWatchNumAndRefreshAds(int adType) {
        count("watchNum" + adType, 1);
    }

    private void count(String key, double add) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putFloat(key, (float) (sp.getFloat(key, 0f) + add)).apply();
        }
    }

    /**
     * A text setting of the risk config ("" when missing).
     */
    public String value(String name) {
        return config.optString(name, "");
    }

    private boolean flag(String name) {
        return config.optBoolean(name, false);
    }

    private boolean listed(String name, String item) {
        JSONArray list = config.optJSONArray(name);
        if (list == null || item == null) {
            return false;
        }
        for (int i = 0; i < list.length(); i++) {
            if (item.equals(list.optString(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean allowAppInTimerAd() {
        return flag("allowAppInTimerAd");
    }

    public boolean allowNewerTask() {
        return flag("allowNewerTask");
    }

    public boolean allowPrerollAd() {
        return flag("allowPrerollAd");
    }

    public boolean checkEcpmLimitReached() {
        return flag("checkEcpmLimitReached");
    }

    public boolean checkHxlyDayLimit(int a, boolean b) {
        return flag("checkHxlyDayLimit");
    }

    public boolean checkKkzDayLimit(int a) {
        return flag("checkKkzDayLimit");
    }

    public boolean checkLxDayEcpmLimit() {
        return flag("checkLxDayEcpmLimit");
    }

    public boolean checkMgDayLimit(int a, boolean b) {
        return flag("checkMgDayLimit");
    }

    public boolean checkMintegralDayLimit(int a, boolean b) {
        return flag("checkMintegralDayLimit");
    }

    public boolean checkMsDayEcpmLimit() {
        return flag("checkMsDayEcpmLimit");
    }

    public boolean checkOctopusEcpmLimit() {
        return flag("checkOctopusEcpmLimit");
    }

    public boolean checkOctopusLimit(int a, boolean b) {
        return flag("checkOctopusLimit");
    }

    public boolean checkOneProductDayEcpmLimit() {
        return flag("checkOneProductDayEcpmLimit");
    }

    public boolean checkOneProductInterstitialLimit() {
        return flag("checkOneProductInterstitialLimit");
    }

    public boolean checkOneProductLifeBannerLimit() {
        return flag("checkOneProductLifeBannerLimit");
    }

    public boolean checkOneProductLifeInfoFlowLimit() {
        return flag("checkOneProductLifeInfoFlowLimit");
    }

    public boolean checkPlatformBannerLimit() {
        return flag("checkPlatformBannerLimit");
    }

    public boolean checkPlatformDayFullVideoLimit() {
        return flag("checkPlatformDayFullVideoLimit");
    }

    public boolean checkPlatformInfoFlowLimit() {
        return flag("checkPlatformInfoFlowLimit");
    }

    public boolean checkPlatformLifeBannerLimit() {
        return flag("checkPlatformLifeBannerLimit");
    }

    public boolean checkPlatformLifeEcpmLimit() {
        return flag("checkPlatformLifeEcpmLimit");
    }

    public boolean checkPlatformLifeInfoFlowLimit() {
        return flag("checkPlatformLifeInfoFlowLimit");
    }

    public boolean checkSigmobDayLimit(int a, boolean b) {
        return flag("checkSigmobDayLimit");
    }

    public boolean checkSigmobEcpmLimit() {
        return flag("checkSigmobEcpmLimit");
    }

    public boolean checkToponDayLimit(int a, boolean b) {
        return flag("checkToponDayLimit");
    }

    public boolean checkUbixDayEcpmLimit() {
        return flag("checkUbixDayEcpmLimit");
    }

    public boolean checkWmDayEcpmLimit() {
        return flag("checkWmDayEcpmLimit");
    }

    public boolean checkYlhDayEcpmLimit() {
        return flag("checkYlhDayEcpmLimit");
    }

    public boolean hasNativeMistakeFlag() {
        return flag("hasNativeMistakeFlag");
    }

    public boolean hasNoDrawVideoFlag() {
        return flag("hasNoDrawVideoFlag");
    }

    public boolean hasNoInterstitialVideoFlag() {
        return flag("hasNoInterstitialVideoFlag");
    }

    public boolean hasNoWithdrawFlag() {
        return flag("hasNoWithdrawFlag");
    }

    public boolean isAdGuideClickBlocked() {
        return flag("isAdGuideClickBlocked");
    }

    public boolean isAppInOtherAdBlocked() {
        return flag("isAppInOtherAdBlocked");
    }

    public boolean isAppInPageChangeActive() {
        return flag("isAppInPageChangeActive");
    }

    public boolean isBaiduEcpmLimited() {
        return flag("isBaiduEcpmLimited");
    }

    public boolean isBaiduInterstitialBlocked() {
        return flag("isBaiduInterstitialBlocked");
    }

    public boolean isBaiduInterstitialLimitReached(int a, boolean b) {
        return flag("isBaiduInterstitialLimitReached");
    }

    public boolean isBanAllAd() {
        return flag("isBanAllAd");
    }

    public boolean isBanSplashAd() {
        return flag("isBanSplashAd");
    }

    public boolean isBdDayLimitReached(int a, boolean b) {
        return flag("isBdDayLimitReached");
    }

    public boolean isBdEcpmLimited() {
        return flag("isBdEcpmLimited");
    }

    public boolean isBlocked() {
        return flag("isBlocked");
    }

    public boolean isBzDayLimited(int a, boolean b) {
        return flag("isBzDayLimited");
    }

    public boolean isBzEcpmLimited() {
        return flag("isBzEcpmLimited");
    }

    public boolean isBzInterstitialBlocked() {
        return flag("isBzInterstitialBlocked");
    }

    public boolean isBzInterstitialLimitReached(int a, boolean b) {
        return flag("isBzInterstitialLimitReached");
    }

    public boolean isCloooudInterstitialBlocked() {
        return flag("isCloooudInterstitialBlocked");
    }

    public boolean isCloooudInterstitialLimitReached(int a, boolean b) {
        return flag("isCloooudInterstitialLimitReached");
    }

    public boolean isCloudEcpmLimited() {
        return flag("isCloudEcpmLimited");
    }

    public boolean isCloudLimitReached(int a, boolean b) {
        return flag("isCloudLimitReached");
    }

    public boolean isCsjDayLimited(int a, boolean b) {
        return flag("isCsjDayLimited");
    }

    public boolean isCsjEcpmLimited() {
        return flag("isCsjEcpmLimited");
    }

    public boolean isDayFullVideoLimited() {
        return flag("isDayFullVideoLimited");
    }

    public boolean isDayLimitReached(int a, boolean b) {
        return flag("isDayLimitReached");
    }

    public boolean isDayLimitReached2(int a, boolean b) {
        return flag("isDayLimitReached2");
    }

    public boolean isDeviceAbnormal() {
        return flag("isDeviceAbnormal");
    }

    public boolean isDeviceRisky() {
        return flag("isDeviceRisky");
    }

    public boolean isDmEcpmLimited() {
        return flag("isDmEcpmLimited");
    }

    public boolean isDmInterstitialBlocked() {
        return flag("isDmInterstitialBlocked");
    }

    public boolean isDmInterstitialLimitReached(int a, boolean b) {
        return flag("isDmInterstitialLimitReached");
    }

    public boolean isEcpmLimitReached() {
        return flag("isEcpmLimitReached");
    }

    public boolean isEcpmLimited() {
        return flag("isEcpmLimited");
    }

    public boolean isFullVideoBlocked() {
        return flag("isFullVideoBlocked");
    }

    public boolean isGdtBlocked() {
        return flag("isGdtBlocked");
    }

    public boolean isGdtInterstitialBlocked() {
        return flag("isGdtInterstitialBlocked");
    }

    public boolean isGdtInterstitialLimitReached(int a, boolean b) {
        return flag("isGdtInterstitialLimitReached");
    }

    public boolean isGdtLimitReached(int a, boolean b) {
        return flag("isGdtLimitReached");
    }

    public boolean isHwtjDayLimitReached(int a) {
        return flag("isHwtjDayLimitReached");
    }

    public boolean isHxlyDayEcpmLimited() {
        return flag("isHxlyDayEcpmLimited");
    }

    public boolean isHxlyDayLimitReached(int a, boolean b) {
        return flag("isHxlyDayLimitReached");
    }

    public boolean isHxlyDayLimited(int a, boolean b) {
        return flag("isHxlyDayLimited");
    }

    public boolean isHxlyEcpmLimited() {
        return flag("isHxlyEcpmLimited");
    }

    public boolean isHxlyInterstitialBlocked() {
        return flag("isHxlyInterstitialBlocked");
    }

    public boolean isHxlyInterstitialLimitReached(int a, boolean b) {
        return flag("isHxlyInterstitialLimitReached");
    }

    public boolean isInterstitialBlocked() {
        return flag("isInterstitialBlocked");
    }

    public boolean isItemBlocked(String a) {
        return listed("isItemBlocked", a);
    }

    public boolean isKkzEcpmLimited() {
        return flag("isKkzEcpmLimited");
    }

    public boolean isKsBlocked() {
        return flag("isKsBlocked");
    }

    public boolean isKsEcpmLimitReached() {
        return flag("isKsEcpmLimitReached");
    }

    public boolean isKsInterstitialBlocked() {
        return flag("isKsInterstitialBlocked");
    }

    public boolean isKsInterstitialLimitReached(int a, boolean b) {
        return flag("isKsInterstitialLimitReached");
    }

    public boolean isKsLimitReached(int a, boolean b) {
        return flag("isKsLimitReached");
    }

    public boolean isLxDayLimited(int a, boolean b) {
        return flag("isLxDayLimited");
    }

    public boolean isLxInterstitialBlocked() {
        return flag("isLxInterstitialBlocked");
    }

    public boolean isLxInterstitialLimitReached(int a, boolean b) {
        return flag("isLxInterstitialLimitReached");
    }

    public boolean isMgDayLimitReached(int a, boolean b) {
        return flag("isMgDayLimitReached");
    }

    public boolean isMgDayLimited(int a, boolean b) {
        return flag("isMgDayLimited");
    }

    public boolean isMgEcpmLimited() {
        return flag("isMgEcpmLimited");
    }

    public boolean isMgInterstitialBlocked() {
        return flag("isMgInterstitialBlocked");
    }

    public boolean isMgInterstitialLimitReached(int a, boolean b) {
        return flag("isMgInterstitialLimitReached");
    }

    public boolean isMintegralDayLimitReached(int a, boolean b) {
        return flag("isMintegralDayLimitReached");
    }

    public boolean isMintegralDayLimited(int a, boolean b) {
        return flag("isMintegralDayLimited");
    }

    public boolean isMintegralEcpmLimited() {
        return flag("isMintegralEcpmLimited");
    }

    public boolean isMintegralInterstitialBlocked() {
        return flag("isMintegralInterstitialBlocked");
    }

    public boolean isMintegralInterstitialLimitReached(int a, boolean b) {
        return flag("isMintegralInterstitialLimitReached");
    }

    public boolean isMsInterstitialBlocked() {
        return flag("isMsInterstitialBlocked");
    }

    public boolean isMsInterstitialLimitReached(int a, boolean b) {
        return flag("isMsInterstitialLimitReached");
    }

    public boolean isMsLimitReached(int a, boolean b) {
        return flag("isMsLimitReached");
    }

    public boolean isNoAchieveTaskBlocked() {
        return flag("isNoAchieveTaskBlocked");
    }

    public boolean isNoBannerEnabled() {
        return flag("isNoBannerEnabled");
    }

    public boolean isNoDailyTaskBlocked() {
        return flag("isNoDailyTaskBlocked");
    }

    public boolean isNoForceAccess() {
        return flag("isNoForceAccess");
    }

    public boolean isNoInfoAd() {
        return flag("isNoInfoAd");
    }

    public boolean isNoInfoFlowEnabled() {
        return flag("isNoInfoFlowEnabled");
    }

    public boolean isOctopusEcpmLimited() {
        return flag("isOctopusEcpmLimited");
    }

    public boolean isOctopusInterstitialBlocked() {
        return flag("isOctopusInterstitialBlocked");
    }

    public boolean isOctopusInterstitialLimitReached(int a, boolean b) {
        return flag("isOctopusInterstitialLimitReached");
    }

    public boolean isOneProductBannerLimitReached() {
        return flag("isOneProductBannerLimitReached");
    }

    public boolean isOneProductDayFullVideoLimited() {
        return flag("isOneProductDayFullVideoLimited");
    }

    public boolean isOneProductDayInfoLimited() {
        return flag("isOneProductDayInfoLimited");
    }

    public boolean isOneProductDayPrerollAdLimited() {
        return flag("isOneProductDayPrerollAdLimited");
    }

    public boolean isOneProductDayVideoLimited() {
        return flag("isOneProductDayVideoLimited");
    }

    public boolean isOneProductDrawLimitReached() {
        return flag("isOneProductDrawLimitReached");
    }

    public boolean isOneProductInfoFlowLimitReached() {
        return flag("isOneProductInfoFlowLimitReached");
    }

    public boolean isOneProductLifeFullVideoLimited() {
        return flag("isOneProductLifeFullVideoLimited");
    }

    public boolean isOneProductLifeInfoadLimited() {
        return flag("isOneProductLifeInfoadLimited");
    }

    public boolean isOneProductLifeInterstitialLimited() {
        return flag("isOneProductLifeInterstitialLimited");
    }

    public boolean isOneProductLifePrerollAdLimited() {
        return flag("isOneProductLifePrerollAdLimited");
    }

    public boolean isOtherLimited() {
        return flag("isOtherLimited");
    }

    public boolean isPangleBlocked() {
        return flag("isPangleBlocked");
    }

    public boolean isPangleDayLimitReached(int a, boolean b) {
        return flag("isPangleDayLimitReached");
    }

    public boolean isPangleDayLimited(int a, boolean b) {
        return flag("isPangleDayLimited");
    }

    public boolean isPangleInterstitialBlocked() {
        return flag("isPangleInterstitialBlocked");
    }

    public boolean isPangleInterstitialLimitReached(int a, boolean b) {
        return flag("isPangleInterstitialLimitReached");
    }

    public boolean isPangleLimitReached(int a, boolean b) {
        return flag("isPangleLimitReached");
    }

    public boolean isPatchAdDisabled() {
        return flag("isPatchAdDisabled");
    }

    public boolean isDrawVideoDisabled() {
        return flag("isDrawVideoDisabled");
    }

    public boolean isPlatformDailyEcpmLimitReached() {
        return flag("isPlatformDailyEcpmLimitReached");
    }

    public boolean isPlatformDayDrawVideoLimited() {
        return flag("isPlatformDayDrawVideoLimited");
    }

    public boolean isPlatformDayEcpmLimitReached() {
        return flag("isPlatformDayEcpmLimitReached");
    }

    public boolean isPlatformDayInfoLimited() {
        return flag("isPlatformDayInfoLimited");
    }

    public boolean isPlatformDayInfoadLimited() {
        return flag("isPlatformDayInfoadLimited");
    }

    public boolean isPlatformDayInterstitialLimited() {
        return flag("isPlatformDayInterstitialLimited");
    }

    public boolean isPlatformDayPrerollLimited() {
        return flag("isPlatformDayPrerollLimited");
    }

    public boolean isPlatformDayVideoLimited() {
        return flag("isPlatformDayVideoLimited");
    }

    public boolean isPlatformLifeFullVideoLimited() {
        return flag("isPlatformLifeFullVideoLimited");
    }

    public boolean isPlatformLifeInfoadLimited() {
        return flag("isPlatformLifeInfoadLimited");
    }

    public boolean isPlatformLifeInterstitialLimited() {
        return flag("isPlatformLifeInterstitialLimited");
    }

    public boolean isPlatformLifeLimitReached() {
        return flag("isPlatformLifeLimitReached");
    }

    public boolean isPlatformLifeLimited() {
        return flag("isPlatformLifeLimited");
    }

    public boolean isPlatformLifeVideoLimited() {
        return flag("isPlatformLifeVideoLimited");
    }

    public boolean isPlatformLifetimeEcpmLimitReached() {
        return flag("isPlatformLifetimeEcpmLimitReached");
    }

    public boolean isProductDailyEcpmLimitReached() {
        return flag("isProductDailyEcpmLimitReached");
    }

    public boolean isProductLifetimeEcpmLimitReached() {
        return flag("isProductLifetimeEcpmLimitReached");
    }

    public boolean isRichmobDayLimitReached(int a, boolean b) {
        return flag("isRichmobDayLimitReached");
    }

    public boolean isRichmobEcpmLimited() {
        return flag("isRichmobEcpmLimited");
    }

    public boolean isRichmobInterstitialBlocked() {
        return flag("isRichmobInterstitialBlocked");
    }

    public boolean isRichmobInterstitialLimitReached(int a, boolean b) {
        return flag("isRichmobInterstitialLimitReached");
    }

    public boolean isRiskDisabled() {
        return flag("isRiskDisabled");
    }

    public boolean isScreenAdDisabled() {
        return flag("isScreenAdDisabled");
    }

    public boolean isSigmobInterstitialBlocked() {
        return flag("isSigmobInterstitialBlocked");
    }

    public boolean isSigmobInterstitialLimitReached(int a, boolean b) {
        return flag("isSigmobInterstitialLimitReached");
    }

    public boolean isSignBlocked() {
        return flag("isSignBlocked");
    }

    public boolean isSingleProductLifeDrawLimited() {
        return flag("isSingleProductLifeDrawLimited");
    }

    public boolean isSplashBlocked() {
        return flag("isSplashBlocked");
    }

    public boolean isTaskTypeBlocked(String a) {
        return listed("isTaskTypeBlocked", a);
    }

    public boolean isTobidDayEcpmLimited() {
        return flag("isTobidDayEcpmLimited");
    }

    public boolean isTobidInterstitialBlocked() {
        return flag("isTobidInterstitialBlocked");
    }

    public boolean isTobidInterstitialLimitReached(int a, boolean b) {
        return flag("isTobidInterstitialLimitReached");
    }

    public boolean isTobidLimited(int a, boolean b) {
        return flag("isTobidLimited");
    }

    public boolean isToponDayEcpmLimited() {
        return flag("isToponDayEcpmLimited");
    }

    public boolean isToponInterstitialBlocked() {
        return flag("isToponInterstitialBlocked");
    }

    public boolean isToponInterstitialLimitReached(int a, boolean b) {
        return flag("isToponInterstitialLimitReached");
    }

    public boolean isTtDayLimited(int a, boolean b) {
        return flag("isTtDayLimited");
    }

    public boolean isUbixDayLimitReached(int a, boolean b) {
        return flag("isUbixDayLimitReached");
    }

    public boolean isUbixInterstitialBlocked() {
        return flag("isUbixInterstitialBlocked");
    }

    public boolean isUbixInterstitialLimitReached(int a, boolean b) {
        return flag("isUbixInterstitialLimitReached");
    }

    public boolean isVideoLifetimeLimited() {
        return flag("isVideoLifetimeLimited");
    }

    public boolean isWmDayLimitReached(int a, boolean b) {
        return flag("isWmDayLimitReached");
    }

    public boolean isWmInterstitialBlocked() {
        return flag("isWmInterstitialBlocked");
    }

    public boolean isWmInterstitialLimitReached(int a, boolean b) {
        return flag("isWmInterstitialLimitReached");
    }

    public boolean isXlDayEcpmLimited() {
        return flag("isXlDayEcpmLimited");
    }

    public boolean isXlDayLimited(int a, boolean b) {
        return flag("isXlDayLimited");
    }

    public boolean isXlInterstitialBlocked() {
        return flag("isXlInterstitialBlocked");
    }

    public boolean isXlInterstitialLimitReached(int a, boolean b) {
        return flag("isXlInterstitialLimitReached");
    }

    public boolean isYdDayLimitReached(int a, boolean b) {
        return flag("isYdDayLimitReached");
    }

    public boolean isYdEcpmLimitReached() {
        return flag("isYdEcpmLimitReached");
    }

    public boolean isYdInterstitialBlocked() {
        return flag("isYdInterstitialBlocked");
    }

    public boolean isYdInterstitialLimitReached(int a, boolean b) {
        return flag("isYdInterstitialLimitReached");
    }

    public boolean isYlhLimited(int a, boolean b) {
        return flag("isYlhLimited");
    }

    public boolean isYytContentLimited() {
        return flag("isYytContentLimited");
    }

    public boolean isYytDayLimited(int a) {
        return flag("isYytDayLimited");
    }

    public boolean shouldBlockAd() {
        return flag("shouldBlockAd");
    }

    public boolean shouldBlockInterstitialAd() {
        return flag("shouldBlockInterstitialAd");
    }

    public boolean shouldSkipPatchRiskCheck() {
        return flag("shouldSkipPatchRiskCheck");
    }

    public boolean shouldSkipRiskCheck() {
        return flag("shouldSkipRiskCheck");
    }
}
