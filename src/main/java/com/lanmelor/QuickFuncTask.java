package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads one recommended row of the home page (/app/api/wz/app/rec-list): index 0 is the choice
 * list, 1 the games and 2 the apps. Blocked apps are dropped; a failure hides the row.
 */
public class QuickFuncTask implements Runnable {
    private final HomePagePresenter presenter;
    private final int index;

    public QuickFuncTask(HomePagePresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", index);
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        presenter.subscribe(presenter.createService(ApiService2.class).getRecList(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                RecListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(RecListBean.class);
                if (bean != null && bean.getList() != null) {
                    Iterator<RecListBean.RecBean> it = bean.getList().iterator();
                    while (it.hasNext()) {
                        if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(it.next().getAppId()))) {
                            it.remove();
                        }
                    }
                }
                if (presenter.view != null) {
                    presenter.view.updateRecUi(bean, index);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (presenter.view != null) {
                    presenter.view.updateRecUi(null, index);
                }
            }
        });
    }
}
