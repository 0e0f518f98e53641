package com.lanmelor;

import com.hz.wzsdk.ui.entity.msg.MessageBean;
import com.hz.wzsdk.ui.entity.msg.MessageListBean;

/**
 * The message centre's view of MessagePresenter: the message types and one page of messages.
 */
public interface MessageView extends BaseView {
    void getMessageTypeResult(MessageListBean bean);

    void getMessageResult(MessageBean bean, boolean isEmpty);
}
