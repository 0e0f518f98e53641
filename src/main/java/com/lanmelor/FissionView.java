package com.lanmelor;

import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.fission.FissionConfigBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;

/**
 * An invite page's view of MultiFissionPresenter.
 */
public interface FissionView extends BaseView {
    default void multiFissionInfo(MultiFissionInfoBean data) {
    }

    default void multiFissionInfoFail(String msg) {
    }

    default void getShareConfig(ShareConfigBean bean) {
    }

    default void getFissionConfig(FissionConfigBean bean) {
    }

    default void fissionNotOpen() {
    }
}
