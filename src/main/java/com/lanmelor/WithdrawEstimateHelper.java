package com.lanmelor;

import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

import java.util.Locale;

/**
 * The hint under a reward: what the reward is worth in yuan (gold counts 10000 to the yuan) and
 * the smallest withdrawal the user can aim for. Empty without withdrawal options.
 */
public final class WithdrawEstimateHelper {
    private WithdrawEstimateHelper() {
    }

    public static String buildEstimateText(int gold, float amount, WithdrawalConfigBean config, int currencyType) {
        if (config == null || config.getList() == null || config.getList().isEmpty()) {
            return "";
        }
        double min = Double.MAX_VALUE;
        for (WithdrawalConfigBean.WithdrawalModeBean mode : config.getList()) {
            if (mode.getAmount() > 0) {
                min = Math.min(min, mode.getAmount());
            }
        }
        if (min == Double.MAX_VALUE) {
            return "";
        }
        double yuan = currencyType == 1 ? gold / 10000.0 : amount;
        return String.format(Locale.CHINA, "本次奖励约%.2f元，满%.2f元即可提现", yuan, min);
    }
}
