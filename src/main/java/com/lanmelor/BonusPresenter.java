package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

/**
 * Loads what a bonus dialog needs besides the bonus: the withdrawal config, which tells whether
 * the reward hint (how far to the next withdrawal) can show.
 */
public class BonusPresenter extends BasePresenter<BonusView> {

    public void canShowPopup() {
        subscribe(getService(ApiService3.class).getWithdrawConfig(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view == null) {
                    return;
                }
                WithdrawalConfigBean bean = resultBean.getError() ? null : resultBean.getJavaBean(WithdrawalConfigBean.class);
                if (bean == null) {
                    view.onError(resultBean.getMsg());
                } else {
                    view.onWithdrawalConfigLoaded(bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onError(message);
                }
            }
        });
    }
}
