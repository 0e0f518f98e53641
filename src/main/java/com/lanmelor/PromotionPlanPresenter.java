/*
 * Requests the first page of six promotion plans for a given task type and passes the outcome to
 * the attached view. The request body is built and subscribed inside a TaskRunner IO task; the
 * observer turns a non-error result into a PromotionPlanBean for getDataSuccess, while an error
 * result or a failed request reaches getDataFail with a message. Each subscription is added to the
 * presenter's disposables as soon as it starts.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromotionPlanBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PromotionPlanPresenter extends BasePresenter<PromotionPlanView>{

    public PromotionPlanPresenter() {
        super();
    }

    public void loadPromotionPlans(int taskType) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    PromotionPlanBean planBean = resultBean.getJavaBean(PromotionPlanBean.class);
                    view.getDataSuccess(planBean);
                } else {
                    view.getDataFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                view.getDataFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", 6);
                params.put("pageNum", 1);
                // taskType is captured by the anonymous Runnable, so it must stay effectively
                // final.
                params.put("taskGeneralizationType", taskType);
                subscribe(getApi(LookAroundApi.class).queryPromotionPlans(RequestParams.toRequestBody(params)),observer);
            }
        });
    }

}
