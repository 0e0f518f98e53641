/*
 * Requests one page of topics and reports the outcome to the attached view. The request is built
 * and subscribed on an IO executor. The observer records its subscription in the presenter's
 * disposable set and turns the result into either a topic list or an empty-state signal.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TopicListPresenter extends BasePresenter<TopicListView> {

    public void loadTopics(int pagesize, int pageNo) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ((TopicListView) TopicListPresenter.this.view).onError(errMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the subscription to compositeDisposable groups this request with the
                // presenter's other subscriptions.
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    final TopicListBean topicListBean = resultBean.getJavaBean(TopicListBean.class);
                    // A null bean, a null list or an empty list all report (null, true) as the
                    // empty state.
                    if (null != topicListBean && null != topicListBean.getList() && topicListBean.getList().size() != 0) {
                        ((TopicListView) TopicListPresenter.this.view).topicResult(topicListBean, false);
                    } else {
                        ((TopicListView) TopicListPresenter.this.view).topicResult(null, true);
                    }
                } else if (!resultBean.getErrCode().equals("100003")) {
                    ((TopicListView) TopicListPresenter.this.view).topicResult(null, true);
                }
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The keys are pageSize and pageNum, and the map is packed into a request body.
                params.put("pageSize", pagesize);
                params.put("pageNum", pageNo);
                subscribe(((ApiService2) getService(ApiService2.class))
                        .getTopicList( RequestBodies.toBody(params)), observer);
            }
        });
    }
}
