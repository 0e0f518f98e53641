package com.lanmelor;

import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * An invite page's view of its presenters (FissionPresenter): money, config, recommendations and
 * the share config.
 */
public interface InviteView extends BaseView {
    default void multiFissionMyMoney(MultiFissionMyMoneyBean data) {
    }

    default void multiFissionMyMoneyFail(String error) {
    }

    default void getInviteConfig(InviteConfigBean config) {
    }

    default void getRecommendList(MultiFissionInviteRecommendListBean data) {
    }

    default void getShareConfig(ShareConfigBean data) {
    }
}
