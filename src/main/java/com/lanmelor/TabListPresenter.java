/*
 * Loads and saves the center tab list through a remote service and reports to the view. Each call
 * builds an observer, then subscribes on a TaskRunner IO task, collecting each Disposable in the
 * presenter's disposables.
 */
package com.lanmelor;

import com.google.gson.reflect.TypeToken;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.ui.fragments.guide.entity.TabBean;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * A presenter class that handles the logic related to the center tab list.
 *
 * This class extends BasePresenter and is responsible for making API calls to retrieve
 * and save the list of tabs and updating the view accordingly.
 */
public class TabListPresenter extends BasePresenter<TabListView> {




    public void saveCenterTabs(List<TabBean> tabs) {

        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each save adds its own Disposable, so repeated saves add more entries to the
                // shared collection.
                TabListPresenter.this.disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response with the error flag set counts as failure and passes the server
                // message on; transport failures come through onFail with their own text.
                if (!resultBean.getError()) {
                    view.reportLikeSuccess();
                } else {
                    view.reportLikeFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                view.reportLikeFail(err);
            }
        };
        TaskRunner.getInstance().executeIo(() -> {
            HashMap<String, Object> params = new HashMap<>();
            // The tabs go in the body under the single key centerTabVOs, built inside the IO task.
            params.put("centerTabVOs", tabs);
            subscribe(createService(ApiService2.class).editCenterTab(RequestBodies.fromMap(params)), observer);
        });
    }

    public void loadTabs() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                TabListPresenter.this.disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // TypeToken keeps the generic type List<TabBean> so the result can be parsed
                    // as a typed list rather than a raw one.
                    Type tabList = new TypeToken<List<TabBean>>() {
                    }.getType();
                    List<TabBean> tabs = (List<TabBean>) resultBean.getJavaBean(tabList);
                    // Empty or missing lists, error responses and failures all reach the view as
                    // null, so the view has one case for no tabs.
                    if (tabs != null && tabs.size() > 0) {
                        view.updateTabList(tabs);
                    } else {
                        view.updateTabList(null);
                    }
                } else {
                    view.updateTabList(null);
                }
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                view.updateTabList(null);
            }
        };
        TaskRunner.getInstance().executeIo(() -> {
            subscribe(createService(ApiService2.class).getCenterTab(RequestBodies.defaultBody()), observer);
        });
    }
}
