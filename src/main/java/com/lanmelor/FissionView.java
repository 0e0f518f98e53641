package com.lanmelor;

import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.fission.FissionConfigBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;

/**
 * An invite/fission page's view of its presenters (FissionPresenter, MultiFissionPresenter):
 * fission info and config, money, invite config, recommendations and the share configs.
 * Every callback is optional (a no-op unless overridden).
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

    default void multiFissionMyMoney(MultiFissionMyMoneyBean data) {
    }

    default void multiFissionMyMoneyFail(String error) {
    }

    default void getInviteConfig(InviteConfigBean config) {
    }

    default void getRecommendList(MultiFissionInviteRecommendListBean data) {
    }

    default void getInviteShareConfig(InviteShareConfigBean config) {
    }
}
