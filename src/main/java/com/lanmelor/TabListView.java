package com.lanmelor;

import com.hz.wzsdk.ui.ui.fragments.guide.entity.TabBean;

import java.util.List;

/**
 * The centre tab editor's view of TabListPresenter: the saved tab order and the save result.
 */
public interface TabListView extends BaseView {
    void updateTabList(List<TabBean> tabs);

    void reportLikeSuccess();

    void reportLikeFail(String msg);
}
