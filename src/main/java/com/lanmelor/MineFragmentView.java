package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

/**
 * The mine page as MinePresenter2 fills it.
 */
public interface MineFragmentView extends BaseView {
    /** The user, the number entries (top row) and the common-use entries (grid). */
    void onMinePageDataResult(MineInfo mineInfo, FuncInletListBean.FuncInletBeanList funcInletBeanList4Number,
                              FuncInletListBean.FuncInletBeanList funcInletBeanList4Item);

    void onMinePageError();

    void onMineBannerResult(FuncInletListBean.FuncInletBeanList funcInletBeanList);

    void onMineInfoResult(MineInfo mineInfo);

    /** Whether there are unread messages. */
    void showPoint(boolean show);
}
