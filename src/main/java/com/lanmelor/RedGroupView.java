package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.nodes.common.ui.redgroup.WxInfoListBean;

/** The red-packet group pages, as RedGroupPresenter reports to them. */
public interface RedGroupView extends BaseView {
    void getWxInfo(WxInfoListBean bean);

    void getUserInfoResult(MineInfo mineInfo);
}
