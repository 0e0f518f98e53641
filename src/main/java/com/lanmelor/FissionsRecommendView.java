package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;

/**
 * A page showing the apps recommended for inviting (InvitePresenter).
 */
public interface FissionsRecommendView extends BaseView {
    void multiFissionRecommend(MultiFissionInviteRecommendListBean bean);

    void multiFissionRecommendFail(String msg);
}
