package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListBean;

/**
 * A page listing fission withdrawals (MultiFissionWithdrawalListPresenter).
 */
public interface MultiFissionWithdrawalListView extends BaseView {
    void multiFissionWithdrawalList(MultiFissionInviteWithdrawalListBean bean);

    void multiFissionWithdrawalListFail(String msg);
}
