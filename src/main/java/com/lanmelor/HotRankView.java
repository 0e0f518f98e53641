package com.lanmelor;

import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;

/**
 * View of the hot rank lists: the list of a group (null when empty), or a request failure.
 */
public interface HotRankView extends BaseView {
    void getHotRankResult(int groupType, CommonBaseRankListBean listBean, boolean empty);

    void onError(String msg);
}
