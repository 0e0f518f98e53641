package com.lanmelor;

import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskBean;
import com.hz.wzsdk.ui.entity.home.HomeRecAppTaskTopBean;

/**
 * The "must earn" (essential apps) pages' view of MustEarnPresenter: the categories and app lists.
 */
public interface MustEarnView extends BaseView {
    void getMustEarnList(HomeRecAppTaskBean bean);

    void getMustEarnTopList(HomeRecAppTaskTopBean bean);
}
