package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's fission withdrawals by month from startTime ("yyyy-MM"; empty: the latest).
 */
public class MultiFissionWithdrawalListPresenter extends BasePresenter<MultiFissionWithdrawalListView> {

    public void requestWithdrawalList(String startTime, int pageNum, int pageSize) {
        load(getService(ApiService2.class).getWithdrawStat(RequestParams.build(params(startTime, pageNum, pageSize))));
    }

    static Map<String, Object> params(String startTime, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }

    void load(Observable<ResultBean> request) {
        subscribe(request, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    view.multiFissionWithdrawalList(resultBean.getJavaBean(MultiFissionInviteWithdrawalListBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.multiFissionWithdrawalListFail(message);
                }
            }
        });
    }
}
