package com.lanmelor;

import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteListBean;

/**
 * The promotion list's view of PromotePresenter.
 */
public interface PromoteView extends BaseView {
    void getPromoteListSuccess(PromoteListBean bean);

    void getPromoteListFail(String msg);
}
