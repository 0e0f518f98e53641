package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;

/**
 * Loads the multi-level invite (fission) data for the invite pages.
 */
public class MultiFissionPresenter extends BasePresenter<FissionView> {

    public void loadMultiFissionInfo() {
        subscribe(getService(ApiService2.class).getFissionInfo(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view == null) {
                    return;
                }
                MultiFissionInfoBean bean = resultBean.getError() ? null : resultBean.getJavaBean(MultiFissionInfoBean.class);
                if (bean == null) {
                    view.multiFissionInfoFail(resultBean.getMsg());
                } else {
                    view.multiFissionInfo(bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.multiFissionInfoFail(message);
                }
            }
        });
    }
}
