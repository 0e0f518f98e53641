/*
 * Calls a view implements to show loading, the earn gold list and toast messages.
 */
package com.lanmelor;

import com.hz.wzsdk.ui.entity.gold.EarnGoldListBean;

public interface EarnGoldView extends BaseView {
    void showLoading();

    void showEarnGoldList(final EarnGoldListBean data);

    void showToast(String msg);
}
