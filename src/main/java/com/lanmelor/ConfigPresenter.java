package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads configs of the earn home: a contact config by type (9: the players' group, WanJia) and
 * the impulse stage reward.
 */
public class ConfigPresenter extends BasePresenter<WanJiaView> {

    public void fetchConfigByType(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        subscribe(getService(ApiService3.class).fetchContactService(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view == null) {
                    return;
                }
                ContactServiceBean bean = resultBean.getError() ? null : resultBean.getJavaBean(ContactServiceBean.class);
                if (bean == null) {
                    view.onWanJiaDataFail(resultBean.getMsg());
                } else {
                    view.onWanJiaDataSuccess(bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onWanJiaDataFail(message);
                }
            }
        });
    }

    public void loadStageReward() {
        ImpulseManager.getInstance().requestStageReward();
    }
}
