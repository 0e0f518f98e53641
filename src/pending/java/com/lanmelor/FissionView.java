package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;

/**
 * An invite page's view of MultiFissionPresenter.
 */
public interface FissionView extends BaseView {
    default void multiFissionInfo(MultiFissionInfoBean data) {
    }

    default void multiFissionInfoFail(String msg) {
    }
}
