package com.lanmelor;

import com.hz.wzsdk.ui.entity.onemoney.OneMoneyConfigBean;
import com.hz.wzsdk.ui.entity.onemoney.OneMoneyRewardBean;

/**
 * The one-yuan withdrawal page's view of OneMoneyPresenter: its settings and the withdrawal result.
 */
public interface OneMoneyView extends BaseView {
    void getOneMoneyCfgResult(OneMoneyConfigBean bean);

    void getOneMoneyApplyResult(OneMoneyRewardBean bean);

    void onMoneyNotEnough();

    void onRequestError(String msg);

    void onError(String msg);
}
