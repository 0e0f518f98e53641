/*
 * Loads one page of a list from the server and reports it to the attached view. The request is
 * started from the IO executor, and its subscription is collected into the presenter's
 * disposables. The view then receives either the parsed page, an empty signal or an error message.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.NewerListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NewerListPresenter extends BasePresenter<NewerListView> {

    public void loadNewerList(int pageSize, int pageNum) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);

                subscribe(createService(ApiService2.class).getPrenticeList(RequestBodies.wrap(params)), new CommonObserver<ResultBean>() {

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.onError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Collected alongside the presenter's other subscriptions in disposables.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean data) {
                        super.onSuccess(data);
                        // A response flagged as an error passes its message to onError. Otherwise
                        // a page with at least one item is delivered with the flag false, and a
                        // missing or empty list yields null with the flag true.
                        if (!data.getError()) {
                            NewerListBean bean = data.getJavaBean(NewerListBean.class);
                            if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                                view.getNewerList(bean, false);
                            } else {
                                view.getNewerList(null, true);
                            }
                        } else {
                            view.onError(data.getMsg());
                        }
                    }
                });
            }
        });
    }
}
