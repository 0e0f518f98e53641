package com.lanmelor;

import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzPublishBean;

/**
 * A page of KTZ publish tasks as PublishTaskPresenter fills it.
 */
public interface PublishTaskView extends BaseView {
    void getDataSuccess(KtzPublishBean bean);

    void getDataFail(String msg);
}
