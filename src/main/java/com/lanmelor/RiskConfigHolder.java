package com.lanmelor;

import android.text.TextUtils;

import com.allalio.risk.sdk.entity.LimitAdFirmBean;
import com.allalio.risk.sdk.entity.RiskItemBean;
import com.hz.wzsdk.common.utils.GsonUtils;

/**
 * The risk result the ad code reads: the risk item RiskManager holds, and the ad network limit
 * taken from it, kept across starts under "risk_limit_ad_info" (the ad filter treats a missing
 * entry as "no risk result yet").
 */
public class RiskConfigHolder {
    static final String LIMIT_KEY = "risk_limit_ad_info";

    public static RiskItemBean getRiskItem() {
        return RiskManager.getInstance().riskItem;
    }

    /**
     * Whether the risk schemes are loaded, so that a check can be matched against them.
     */
    public static boolean isInitialized() {
        return RiskManager.getInstance().riskBeans != null;
    }

    /**
     * Called when RiskManager takes a new risk item: keeps the ad network limit of its ad section.
     */
    public static void notifyChanged() {
        RiskItemBean item = getRiskItem();
        if (item == null || item.getAd() == null) {
            reset();
            return;
        }
        LimitAdFirmBean limit = new LimitAdFirmBean(item.getAd().getLimitAdFirms(), item.getAd().getLimitPriority());
        MmkvStore.getDefault().putString(LIMIT_KEY, GsonUtils.toJson(limit));
    }

    /**
     * Drops the kept limit when a new risk round starts.
     */
    public static void reset() {
        MmkvStore.getDefault().putString(LIMIT_KEY, null);
    }

    public static LimitAdFirmBean getLimitAdFirmBean() {
        String json = MmkvStore.getDefault().getString(LIMIT_KEY, null);
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, LimitAdFirmBean.class);
    }
}
