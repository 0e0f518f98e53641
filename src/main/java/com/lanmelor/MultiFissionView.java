package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionDivideModelBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyIncomeBean;

import java.util.List;

/**
 * A fission page's view of MultiFissionPresenter and MultiFissionWithdrawalPresenter; a page
 * overrides the results it asks for.
 */
public interface MultiFissionView extends BaseView {
    default void multiFissionMyIncome(MultiFissionMyIncomeBean bean) {
    }

    default void multiFissionMyIncomeFail(String msg) {
    }

    default void multiFissionDivideModelBean(List<MultiFissionDivideModelBean> list) {
    }

    default void multiFissionWithdrawalDetail(MultiFissionInviteWithdrawalDetailBean bean) {
    }

    default void multiFissionWithdrawalDetailFail(String msg) {
    }
}
