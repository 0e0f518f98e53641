package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.nodes.common.ui.mine.entry.MessagePointBean;
import com.hz.wzsdk.nodes.common.ui.mine.entry.SchoolEntranceBean;

/**
 * A nodes "mine" page as MinePresenter fills it; null answers mean the request failed.
 */
public interface MineView extends BaseView {
    void getUserInfoResult(MineInfo mineInfo);

    void getMessagePoint(MessagePointBean messagePointBean);

    void onMineFuncInletResult(FuncInletListBean.FuncInletBeanList funcInletBeanList);

    void getSchoolEntranceResult(SchoolEntranceBean.SchoolEntranceDetailBean bean);
}
