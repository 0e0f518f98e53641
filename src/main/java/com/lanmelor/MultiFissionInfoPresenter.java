package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoRuleBean;

/**
 * Loads the user's fission level and its rules.
 */
public class MultiFissionInfoPresenter extends BasePresenter<MultiFissionInfoView> {

    public void requestMultiFissionInfoRule() {
        subscribe(getService(ApiService2.class).getFissionInfoRule(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    view.multiFissionInfoRule(resultBean.getJavaBean(MultiFissionInfoRuleBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.multiFissionInfoRuleFail(message);
                }
            }
        });
    }
}
