/*
 * Fetches a page of tasks for one generalization type and reports the outcome to the attached
 * LookAroundView. loadGeneralizedTasks first builds an observer on the calling thread, then on the
 * IO executor builds the request body, creates the API and subscribes that observer. The
 * subscription is added to the presenter's disposables. A reply without the error flag is parsed
 * into a KtzNovelBean and passed to getDataSuccess. An error reply or a failed call passes its
 * message to getDataFail.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzNovelBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LookAroundPresenter3 extends BasePresenter<LookAroundView> {

    /**
     * The three static getters are identical; each returns the presenter's view so the anonymous
     * observer can reach it.
     */
    public static BaseView getViewOnSuccess(LookAroundPresenter3 presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnError(LookAroundPresenter3 presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnFail(LookAroundPresenter3 presenter) {
        return presenter.view;
    }

    public void loadGeneralizedTasks(int taskGeneralizationType) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {

            @Override // com.hz.wzsdk.common.http.CommonObserver
            public void onFail(String msg) {
                ((LookAroundView) LookAroundPresenter3.getViewOnFail(LookAroundPresenter3.this)).getDataFail(msg);
            }

            @Override // com.hz.wzsdk.common.http.CommonObserver
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                LookAroundPresenter3.this.disposables.add(d);
            }

            @Override // com.hz.wzsdk.common.http.CommonObserver
            public void onSuccess(ResultBean tResultBean) {
                super.onSuccess(tResultBean);
                // A reply that has its error flag set skips parsing and passes the server message
                // to getDataFail.
                if (!tResultBean.getError()) {
                    KtzNovelBean generalizedBean = tResultBean.getJavaBean(KtzNovelBean.class);
                    ((LookAroundView) LookAroundPresenter3.getViewOnSuccess(LookAroundPresenter3.this)).getDataSuccess(generalizedBean);
                    return;
                }
                ((LookAroundView) LookAroundPresenter3.getViewOnError(LookAroundPresenter3.this)).getDataFail(tResultBean.getMsg());
            }
        };
        // Request building runs off the calling thread; the observer built above is captured and
        // reused there.
        TaskRunner.getInstance().executeIo(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // Always asks for the first page with six items; only the type comes from the
                // caller.
                map.put("pageSize", 6);
                map.put("pageNum", 1);
                map.put("taskGeneralizationType", taskGeneralizationType);
                BasePresenter presenter = LookAroundPresenter3.this;
                presenter.subscribe(((LookAroundApi) presenter.createApi(LookAroundApi.class))
                        .queryTasks(RequestParams.toBody(map)), commonObserver);
            }
        });
    }
}
