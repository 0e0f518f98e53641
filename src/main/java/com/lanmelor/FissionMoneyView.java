package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;

/**
 * A page showing the fission wallet (FissionMoneyPresenter).
 */
public interface FissionMoneyView extends BaseView {
    void multiFissionMyMoney(MultiFissionMyMoneyBean bean);

    void multiFissionMyMoneyFail(String msg);
}
