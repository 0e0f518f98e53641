package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.google.gson.reflect.TypeToken;
import com.hz.wzsdk.ui.entity.fission.MultiFissionDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionDivideModelBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyIncomeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the multi-level invite (fission) data for the invite pages: the fission info
 * (FissionView), the income summary and divide modes (MultiFissionView) and the income lists
 * (MultiFissionIncomeView); each result goes to the page's view of that kind.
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

    public void requestMyIncome() {
        subscribe(getService(ApiService2.class).getIncomeSummary(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    ((MultiFissionView) view).multiFissionMyIncome(resultBean.getJavaBean(MultiFissionMyIncomeBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    ((MultiFissionView) view).multiFissionMyIncomeFail(message);
                }
            }
        });
    }

    /** The divide modes for the income search; a failure reports null. */
    public void requestDivideModel() {
        subscribe(getService(ApiService2.class).getDivideModel(RequestParams.build(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (view != null) {
                    ((MultiFissionView) view).multiFissionDivideModelBean(resultBean.getError() ? null
                            : resultBean.getJavaBean(new TypeToken<List<MultiFissionDivideModelBean>>() {
                    }));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    ((MultiFissionView) view).multiFissionDivideModelBean(null);
                }
            }
        });
    }

    /** One page of the daily income between the "yyyy-MM-dd" dates (empty: no limit). */
    public void requestIncomeDayStat(String startTime, String endTime, int pageNum, int pageSize) {
        Map<String, Object> params = page(startTime, endTime, pageNum, pageSize);
        subscribe(getService(ApiService2.class).getIncomeDayStat(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    ((MultiFissionIncomeView) view).multiFissionIncomeListDayStat(resultBean.getJavaBean(MultiFissionDayStatBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    ((MultiFissionIncomeView) view).multiFissionIncomeListDayStatFail(message);
                }
            }
        });
    }

    /** One page of the divide details, filtered by dates, member, divide mode (0: all) and invite. */
    public void requestIncomeDetail(String startTime, String endTime, String withdrawMemberId, int divideMode, String inviteId,
                                    int pageNum, int pageSize) {
        Map<String, Object> params = page(startTime, endTime, pageNum, pageSize);
        params.put("withdrawMemberId", withdrawMemberId);
        params.put("divideMode", divideMode);
        params.put("inviteId", inviteId);
        subscribe(getService(ApiService2.class).getIncomeDetail(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    ((MultiFissionIncomeView) view).multiFissionIncomeListIncomeDetail(resultBean.getJavaBean(MultiFissionIncomeDetailBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    ((MultiFissionIncomeView) view).multiFissionIncomeListIncomeDetailFail(message);
                }
            }
        });
    }

    private static Map<String, Object> page(String startTime, String endTime, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return params;
    }
}
