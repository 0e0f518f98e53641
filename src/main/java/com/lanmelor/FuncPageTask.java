package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.ui.entity.home.culling.HotListBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads one hot grid of the home page (/app/api/wz/app/hot-list): page 1 is the hot games, 2 the
 * hot apps. Blocked apps are dropped; a failure hides the grid.
 */
public class FuncPageTask implements Runnable {
    private final HomePagePresenter presenter;
    private final int pageIndex;

    public FuncPageTask(HomePagePresenter presenter, int pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", pageIndex);
        params.put("pageNum", 1);
        params.put("pageSize", 8);
        presenter.subscribe(presenter.createService(ApiService2.class).getHotList(RequestBodies.fromMap(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                HotListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(HotListBean.class);
                if (bean != null && bean.getList() != null) {
                    Iterator<ProductBean> it = bean.getList().iterator();
                    while (it.hasNext()) {
                        if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(it.next().getAppId()))) {
                            it.remove();
                        }
                    }
                }
                if (presenter.view != null) {
                    presenter.view.updateHotUi(bean, pageIndex);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (presenter.view != null) {
                    presenter.view.updateHotUi(null, pageIndex);
                }
            }
        });
    }
}
