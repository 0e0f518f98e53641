package com.lanmelor;

import com.hz.wzsdk.ui.entity.msg.MessageDetailWrapperBean;

/**
 * The message detail page's view of MessageDetailPresenter.
 */
public interface MessageDetailView extends BaseView {
    void getMessageDetailResult(MessageDetailWrapperBean bean);
}
