/*
 * Loads the first page of publish tasks for a generalization type and reports the outcome to the
 * attached view. fetchPublishData builds an observer first, then on the I/O executor builds a
 * request for page 1 with six items and subscribes it through an API instance from createApi. The
 * observer adds its subscription to the presenter's disposables. It parses a non-error result into
 * a KtzPublishBean for getDataSuccess, and sends either the result message or the failure text to
 * getDataFail. The three static accessors return the same view field.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzPublishBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PublishTaskPresenter extends BasePresenter<PublishTaskView> {

    public static BaseView getView(PublishTaskPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnFail(PublishTaskPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnError(PublishTaskPresenter presenter) {
        return presenter.view;
    }

    public void fetchPublishData(final int generalizationType) {
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked with the presenter's other subscriptions in disposables.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // When getError is true, the body is not parsed and its message goes to the view
                // as a failure.
                if (!result.getError()) {
                    KtzPublishBean publishBean = result.getJavaBean(KtzPublishBean.class);
                    ((PublishTaskView) PublishTaskPresenter.getView(PublishTaskPresenter.this)).getDataSuccess(publishBean);
                } else {
                    ((PublishTaskView) PublishTaskPresenter.getViewOnFail(PublishTaskPresenter.this)).getDataFail(result.getMsg());
                }
            }

            // Passes the observer's error text to getDataFail, the same view method used for an
            // error result.
            @Override
            public void onFail(String errorMsg) {
                ((PublishTaskView) PublishTaskPresenter.getViewOnError(PublishTaskPresenter.this)).getDataFail(errorMsg);
            }
        };
        // The parameter map and the subscribe call run on the I/O executor, not on the caller's
        // thread.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", 6);
                params.put("pageNum", 1);
                params.put("taskGeneralizationType", generalizationType);
                subscribe((createApi(LookAroundApi.class)).getPublishTasks(RequestBodies.create(params)), observer);
            }
        });
    }
}
