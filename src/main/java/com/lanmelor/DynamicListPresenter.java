/*
 * Fetches one page of discovery dynamics for a target app and passes the result to the attached
 * view. The observer is built first and sends every outcome to viewRef.onDynamicResult, with
 * either the parsed bean or null plus an error flag. The request itself is built and subscribed
 * inside an IO task run through TaskExecutor2.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DynamicListPresenter extends BasePresenter<DynamicView> {
    public void loadDynamicList(int targetAppId, int pageNum, int pageSize) {
        CommonObserver<ResultBean> commonObserver =
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onException(CommonObserver.ExceptionReason exception) {
                        super.onException(exception);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        // A failed request reports no data with the error flag set to true.
                        // onException calls only the base class and makes no view call of its own.
                        viewRef.onDynamicResult(null, true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each subscription is added to the presenter's shared disposables rather
                        // than being held by this observer.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean data) {
                        super.onSuccess(data);
                        if (!data.getError()) {
                            DiscoverDynamicRankBean dynamicRankBean = data.getJavaBean(DiscoverDynamicRankBean.class);
                            // A missing or empty list is reported as no data with the error flag
                            // false, so the view can tell an empty page from a failed one.
                            if (dynamicRankBean != null && dynamicRankBean.getList() != null && dynamicRankBean.getList().size() > 0) {
                                viewRef.onDynamicResult(dynamicRankBean, false);
                            } else {
                                viewRef.onDynamicResult(null, false);
                            }
                        } else {
                            viewRef.onDynamicResult(null, true);

                            // A business error also reports the endpoint URL, error code and
                            // message.
                            UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/user/api/wz/msg/dynamic/v2/discovery-list", data.getErrCode(), data.getMsg(), "玩家动态页面", "动态消息");
                        }
                    }
                };


        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("targetAppId", targetAppId);
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                // This method always sends groupType as 0.
                params.put("groupType", 0);
                subscribe(getService(ApiService2.class).getDynamicDiscoveryList(RequestBodies.toBody(params)), commonObserver);
            }
        });

    }


}
