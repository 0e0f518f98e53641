package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailBean;

/**
 * A fission income list (daily bills or divide details) as MultiFissionPresenter reports to it.
 */
public interface MultiFissionIncomeView extends BaseView {
    void multiFissionIncomeListDayStat(MultiFissionDayStatBean bean);

    void multiFissionIncomeListDayStatFail(String msg);

    void multiFissionIncomeListIncomeDetail(MultiFissionIncomeDetailBean bean);

    void multiFissionIncomeListIncomeDetailFail(String msg);
}
