package com.lanmelor;

import android.text.TextUtils;

import com.allalio.risk.sdk.entity.AppCategoryBean;
import com.hz.wzsdk.common.utils.GsonUtils;

/**
 * The app categories the task-device risk check counts (kept under "risk_app_category"): load()
 * runs that check of the current risk round with them; reset() forgets them for a new round.
 */
public class ConditionCache {
    static final String KEY = "risk_app_category";
    private static final ConditionCache INSTANCE = new ConditionCache();

    private AppCategoryBean appCategory;

    public static ConditionCache getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        if (appCategory == null) {
            String json = MmkvStore.getDefault().getString(KEY, "");
            appCategory = TextUtils.isEmpty(json) ? new AppCategoryBean() : GsonUtils.fromJson(json, AppCategoryBean.class);
        }
        RiskManager.getInstance().updateTaskDeviceRisk(appCategory);
    }

    public synchronized void reset() {
        appCategory = null;
    }
}
