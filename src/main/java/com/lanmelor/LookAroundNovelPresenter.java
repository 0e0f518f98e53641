/*
 * Requests the first page of novels for a given task type and reports the outcome to the attached
 * LookAroundView. loadNovels builds an observer that sends transport failures and error-flagged
 * results to getDataFail, and sends successful results, converted to KtzNovelBean, to
 * getDataSuccess. The request body is built and subscribed inside an IO task that captures that
 * observer. The static accessors expose the presenter's view field to the anonymous observer.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.KtzNovelBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LookAroundNovelPresenter extends BasePresenter<LookAroundView> {
    public static BaseView viewForSuccess(LookAroundNovelPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForFailure(LookAroundNovelPresenter presenter) {
        return presenter.view;
    }

    public static BaseView viewForFetch(LookAroundNovelPresenter presenter) {
        return presenter.view;
    }

    public void loadNovels(int taskGeneralizationType) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                ((LookAroundView) LookAroundNovelPresenter.viewForFetch(LookAroundNovelPresenter.this)).getDataFail(errorMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Records each subscription in the presenter's disposables collection alongside
                // the base class's own handling.
                LookAroundNovelPresenter.this.disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A delivered response can still carry an error flag, and in that case its message
                // goes to getDataFail instead of being converted to a bean.
                if (!resultBean.getError()) {
                    KtzNovelBean ktzNovelBean = resultBean.getJavaBean(KtzNovelBean.class);
                    ((LookAroundView) LookAroundNovelPresenter.viewForSuccess(LookAroundNovelPresenter.this)).getDataSuccess(ktzNovelBean);
                } else {
                    ((LookAroundView) LookAroundNovelPresenter.viewForFailure(LookAroundNovelPresenter.this)).getDataFail(resultBean.getMsg());
                }
            }
        };
        // The map and the request are built on the IO executor rather than on the calling thread;
        // the observer created above is captured and used as is.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Page number 1 and page size 6 are fixed, so only the task type varies between
                // calls.
                Map<String, Object> map = new HashMap<>();
                map.put("pageSize", 6);
                map.put("pageNum", 1);
                map.put("taskGeneralizationType", taskGeneralizationType);

                subscribe(createApi(LookAroundApi.class).setProgress(RequestBodies.createBody(map)), observer);
            }
        });
    }
}
