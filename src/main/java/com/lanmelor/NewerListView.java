package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.NewerListBean;

/**
 * The newcomer (apprentice) list's view of NewerListPresenter.
 */
public interface NewerListView extends BaseView {
    void getNewerList(NewerListBean bean, boolean isEmpty);

    void onError(String msg);
}
