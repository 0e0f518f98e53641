package com.lanmelor;

import com.hz.wzsdk.ui.entity.quickmore.QuickMoreBean;

/**
 * Receives the quick-more groups that QuickMorePresenter loads (blocked entries already removed).
 */
public interface QuickMoreView extends BaseView {
    void updateQuickMoreFuncUi(QuickMoreBean moreBean);

    void updateQuickMoreFail(String msg);
}
