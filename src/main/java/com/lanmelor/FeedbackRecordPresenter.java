/*
 * Loads feedback records by posting a parameter map to getFeedbackList from a task on
 * TaskExecutor2.executeIo, then passes the outcome to the FeedbackView held in view. Subscriptions
 * go into disposables; transport failures reach onError, while every server reply, error or not,
 * ends in getFeedbackRecordResult.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.kefu.FeedbackRecordListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class FeedbackRecordPresenter extends BasePresenter<FeedbackView> {

    public void loadFeedbackRecords() {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The map stays empty, so the request carries no filter or paging fields.
                HashMap<String, Object> param = new HashMap<>();
                subscribe(((ApiService2) getService(ApiService2.class)).getFeedbackList(RequestBodies.fromMap(param)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                disposables.add(disposable);
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                                ((FeedbackView) view).onError(error);
                            }

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // An error reply is reported as getFeedbackRecordResult(null)
                                // rather than onError, so the view gets no message for it and must
                                // handle a null list bean.
                                if (!resultBean.getError()) {
                                    FeedbackRecordListBean results = resultBean.getJavaBean(FeedbackRecordListBean.class);
                                    ((FeedbackView) view).getFeedbackRecordResult(results);
                                } else {
                                    ((FeedbackView) view).getFeedbackRecordResult(null);
                                }
                            }
                        });
            }
        });
    }
}
