package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.dayearn.DayEarnBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of a daily earning plan; a page shorter than pageSize is the last.
 */
public class DayEarnPresenter extends BasePresenter<DayEarnView> {

    public void loadDayEarn(String cfgKey, int pageSize, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("cfgKey", cfgKey);
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        subscribe(getService(ApiService2.class).getDailyEarnConfig(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (view == null) {
                    return;
                }
                if (resultBean.getError()) {
                    view.onFail(resultBean.getMsg());
                    return;
                }
                DayEarnBean bean = resultBean.getJavaBean(DayEarnBean.class);
                boolean isEnd = bean == null || bean.getList() == null || bean.getList().size() < pageSize;
                view.onSuccess(bean, isEnd);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                if (view != null) {
                    view.onFail(errMsg);
                }
            }
        });
    }
}
