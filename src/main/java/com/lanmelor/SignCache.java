package com.lanmelor;

import android.text.TextUtils;

import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

/**
 * The last sign config, function entries, daily tasks and achievement tasks the earn pages got,
 * kept across starts so a page can show them when the network fails.
 */
public class SignCache {
    private static final SignCache INSTANCE = new SignCache();
    private static final String STORE = "sign_cache";

    public static SignCache getInstance() {
        return INSTANCE;
    }

    public void saveSignConfig(SignListBean bean) {
        put("sign_config", bean);
    }

    public SignListBean getCachedSignConfig() {
        return get("sign_config", SignListBean.class);
    }

    public void saveFuncInlets(FuncInletListBean.FuncInletBeanList bean) {
        put("func_inlets", bean);
    }

    public FuncInletListBean.FuncInletBeanList getCachedFuncInlets() {
        return get("func_inlets", FuncInletListBean.FuncInletBeanList.class);
    }

    public void saveDailyTasks(DailyOrAchieveListBean bean) {
        put("daily_tasks", bean);
    }

    public DailyOrAchieveListBean getCachedDailyTasks() {
        return get("daily_tasks", DailyOrAchieveListBean.class);
    }

    public void saveAchieveTasks(DailyOrAchieveListBean bean) {
        put("achieve_tasks", bean);
    }

    public DailyOrAchieveListBean getCachedAchieveTasks() {
        return get("achieve_tasks", DailyOrAchieveListBean.class);
    }

    private void put(String key, Object value) {
        MmkvStore.getInstance(STORE).putString(key, value == null ? "" : GsonUtils.toJson(value));
    }

    private <T> T get(String key, Class<T> type) {
        String json = MmkvStore.getInstance(STORE).getString(key, "");
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, type);
    }
}
