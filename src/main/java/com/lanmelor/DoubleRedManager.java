package com.lanmelor;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.nodes.common.ui.doublered.DoubleRedFirstDialog;

/**
 * The double red packet: its daily limit and cool-down from the dynamic config (appIn.hongbaoIDouble),
 * today's record in DoubleRedStore, and the first dialog the red-group page's icon opens.
 */
public class DoubleRedManager {
    private static final DoubleRedManager INSTANCE = new DoubleRedManager();

    public static DoubleRedManager getInstance() {
        return INSTANCE;
    }

    private NewDynamicConfig.AppIn.HongbaoIDouble config() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        return config == null || config.getAppIn() == null ? null : config.getAppIn().getHongbaoIDouble();
    }

    /** Reward dialogs a day; 0 turns the double red packet off. */
    public int getRedLimit() {
        NewDynamicConfig.AppIn.HongbaoIDouble c = config();
        return c == null ? 0 : c.getRedLimit();
    }

    /** Today's reward dialogs are used up. */
    public boolean isDisabled() {
        return DoubleRedStore.getInstance().showCount >= getRedLimit();
    }

    /** Cool-down after a reward dialog closes, in ms. */
    public long getDoubleRedDuration() {
        NewDynamicConfig.AppIn.HongbaoIDouble c = config();
        return c == null ? 0 : c.getDoubleRedDuration();
    }

    public long getDoubleRedStartTime() {
        return DoubleRedStore.getInstance().getLastShowTime();
    }

    /** Fetches the packet's bonus and opens the first dialog (source: the icon). */
    public void showDoubleRedDialog(final Activity activity) {
        String sign = ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoIDoubleAD() + "#" + 1;
        DataApi.getInstance().getBonusInfo(sign, false, new DataApi.BonusInfoCallback() {
            @Override
            public void onSuccess(BonusInfoBean bonus) {
                if (!activity.isFinishing()) {
                    new DoubleRedFirstDialog(activity, 2, bonus).show();
                }
            }

            @Override
            public void onFail(String sign, String errCode, String message) {
                if ("1001".equals(errCode)) {
                    DialogManager.getInstance().showAdTip(activity, 1, 1, null, BlackManager.BanTypeModule.FORBID_REWARD.getCode(), message);
                } else {
                    ToastUtils.toast(message);
                }
            }
        });
    }
}
