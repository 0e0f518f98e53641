package com.lanmelor;

import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromotionPlanBean;

/**
 * A page of KTZ promotion plans as PromotionPlanPresenter fills it.
 */
public interface PromotionPlanView extends BaseView {
    void getDataSuccess(PromotionPlanBean bean);

    void getDataFail(String msg);
}
