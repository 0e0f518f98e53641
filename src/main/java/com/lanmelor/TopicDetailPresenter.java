/*
 * Loads a topic and then its app list through two chained requests, and reports to the view.
 * loadTopic stores a non-null topic in the topic field and then calls loadTopicDetails. That field
 * outlives each call, so a later failed topic request can still go on using the earlier topic.
 * Each request is subscribed on the IO runner, and its Disposable joins disposables. Before the
 * list reaches the view, loadTopicDetails removes entries whose appId is blocked.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.topic.TopicDetailsListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TopicDetailPresenter extends BasePresenter<TopicDetailView> {

    /**
     * Replaced only by a non-null result, so it keeps the last loaded topic between calls.
     */
    public TopicListBean.TopicBean topic;

    public void loadTopic(int pageSize, int pageNum, int topicId) {
        CommonObserver<ResultBean> mObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracks this subscription alongside the presenter's others.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean t) {
                super.onSuccess(t);
                if (!t.getError()) {
                    TopicListBean.TopicBean topicBean = t.getJavaBean(TopicListBean.TopicBean.class);
                    // A null bean keeps any earlier topic rather than clearing it.
                    if (topicBean != null) {
                        topic = topicBean;
                    }
                    if (topic == null) {
                        // With no topic at all, the view gets nulls and true, which is the same
                        // flag used for failure and for an empty list.
                        view.topicDetailResult(null, null, true);
                    } else {
                        loadTopicDetails(pageSize, pageNum, topicId);
                    }
                } else {
                    view.onError(t.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A previously loaded topic lets the detail request go ahead despite this failure.
                if (topic == null) {
                    view.onError(msg);
                } else {
                    loadTopicDetails(pageSize, pageNum, topicId);
                }
            }
        };

        // The observer is built on the calling thread, but the request is created and subscribed
        // on the IO thread.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("topicId", topicId);
                subscribe(createService(ApiService2.class).getTopicDetail(RequestParams.toBody(params)), mObserver);
            }
        });
    }

    public void loadTopicDetails(int pageSize, int pageNum, int topicId) {

        CommonObserver<ResultBean> mObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed list request still reports the current topic, with a null list.
                view.topicDetailResult(topic, null, true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean t) {
                super.onSuccess(t);
                if (!t.getError()) {
                    TopicDetailsListBean detail = t.getJavaBean(TopicDetailsListBean.class);
                    // A null detail, a null list or a zero-size list takes the true branch.
                    if (detail != null && detail.getList() != null && detail.getList().size() > 0) {
                        final Iterator<TopicDetailsListBean.TopicDetailsBean> iterator = detail.getList().listIterator();
                        while (iterator.hasNext()) {
                            TopicDetailsListBean.TopicDetailsBean item = iterator.next();
                            // Removal goes through the iterator, which avoids
                            // ConcurrentModificationException while the list is being walked.
                            if (AdLimitChecker.getInstance().isItemBlocked(String.valueOf(item.getAppId()))) {
                                iterator.remove();
                            }
                        }
                        // False is passed even if filtering removed every entry, for example when
                        // all three items of a three-item list are blocked.
                        view.topicDetailResult(topic, detail, false);
                    } else {
                        view.topicDetailResult(topic, detail, true);
                    }
                } else {
                    view.onError(t.getMsg());
                }
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The page size and page number go to the server unchanged, together with the
                // topic id.
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                params.put("topicId", topicId);
                subscribe(createService(ApiService2.class).getTopicAppList(RequestParams.toBody(params)), mObserver);
            }
        });
    }

}
