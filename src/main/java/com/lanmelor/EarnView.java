package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.nodes.common.ui.mine.entry.SchoolEntranceBean;

/**
 * The ad-SDK earn home (EarnEarnFragment) as EntrancePresenter's view: the user's balances (null
 * while a fresh copy is fetched), the quick-entry group and the business-school entrance.
 */
public interface EarnView extends BaseView {
    void onUserInfo(MineInfo userInfo);

    void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList value);

    void getSchoolEntranceResult(SchoolEntranceBean.SchoolEntranceDetailBean schoolEntranceDetailBean);
}
