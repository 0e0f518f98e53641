package com.lanmelor;

import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzNovelBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.LookAroundBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabListBean;

/**
 * A look-around page as its presenters fill it: the hall's sections and tabs (LookAroundPresenter2)
 * or a page of KTZ tasks (LookAroundNovelPresenter). Each page takes the answers it asked for.
 */
public interface LookAroundView extends BaseView {
    default void getDataSuccess(LookAroundBean bean) {
    }

    default void getDataSuccess(KtzNovelBean bean) {
    }

    void getDataFail(String msg);

    default void getTabSuccess(TabListBean bean) {
    }

    default void getTabFail(String msg) {
    }

    default void getNodeListSuccess(WithdrawalNodeListBean bean) {
    }

    default void getTabEditSuccess() {
    }

    default void getTabEditFail(String msg) {
    }

    default void getMineInfoResult(com.hz.wzsdk.core.entity.MineInfo mineInfo) {
    }
}
