package com.lanmelor;

import com.hz.wzsdk.ui.entity.kefu.FeedbackRecordListBean;

/**
 * The feedback history page as FeedbackRecordPresenter's view: the records (null when the server
 * refused), or the failure of the request.
 */
public interface FeedbackView extends BaseView {
    void getFeedbackRecordResult(FeedbackRecordListBean bean);

    void onError(String msg);
}
