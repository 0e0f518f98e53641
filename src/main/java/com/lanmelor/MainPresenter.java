package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.ui.entity.home.CheckBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the earn home's data: the level-hide settings (which entries the user's level hides) and
 * the look check of a given type.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public void loadMainData() {
        subscribe(getService(ApiService2.class).hideUserLevel(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view == null) {
                    return;
                }
                LevelHideBean bean = resultBean.getError() ? null : resultBean.getJavaBean(LevelHideBean.class);
                if (bean == null) {
                    view.onLevelHideFail(resultBean.getMsg());
                } else {
                    view.onLevelHideSuccess(bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.onLevelHideFail(message);
                }
            }
        });
    }

    public void requestCheck(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        subscribe(getService(ApiService3.class).checkUser(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view == null) {
                    return;
                }
                CheckBean bean = resultBean.getError() ? null : resultBean.getJavaBean(CheckBean.class);
                if (bean == null) {
                    view.checkFail(resultBean.getMsg());
                } else {
                    view.checkSuccess(bean);
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.checkFail(message);
                }
            }
        });
    }
}
