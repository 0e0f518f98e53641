package com.lanmelor;

import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;

/**
 * The income rank list's view of ProfitRankPresenter.
 */
public interface ProfitRankView extends BaseView {
    void getProfitRankResult(int groupType, CommonBaseRankListBean bean, boolean isEmpty);

    void onError(String msg);
}
