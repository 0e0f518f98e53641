package com.lanmelor;

import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;

/**
 * A bonus dialog's view of BonusPresenter.
 */
public interface BonusView extends BaseView {
    void bindBonusInfo(BonusInfoBean bonusInfo, int rewardType, String rewardTypeName);

    void onError(String errorMsg);

    void setButtonText(String text);

    void onWithdrawalConfigLoaded(WithdrawalConfigBean withdrawalConfig);
}
