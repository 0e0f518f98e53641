/*
 * Loads one page of the income ranking list for a group and passes it to a ProfitRankView. The
 * request is built on an IO thread and sent through ApiService2. The resulting Disposable is kept
 * in the presenter's disposables. On success, items whose app id is blocked by RiskControlManager
 * are removed. Missing, empty or error results reach the view as null with the empty flag true.
 * Failures go to onError.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProfitRankPresenter extends BasePresenter<ProfitRankView> {

    /**
     * The four accessors return the same view field and differ only in which callback branch uses
     * them.
     */
    public static BaseView getViewOnSuccess(ProfitRankPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnEmpty(ProfitRankPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnError(ProfitRankPresenter presenter) {
        return presenter.view;
    }

    public static BaseView getViewOnFail(ProfitRankPresenter presenter) {
        return presenter.view;
    }

    /**
     * The four integers are sent unchanged as request fields. groupType is also passed back to the
     * view, so the caller can tell which group's result arrived.
     */
    public void loadProfitRank(final int pageSize, final int pageNum, final int appType, final int groupType) {
        // Parameter building and request setup run on TaskExecutor2's IO executor, not on the
        // calling thread.
        TaskExecutor2.getInstance()
                .executeIo(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> params = new HashMap<>();
                        params.put("pageSize", pageSize);
                        params.put("pageNum", pageNum);
                        params.put("appType", appType);
                        params.put("groupType", groupType);
                        addSubscription(((ApiService2) createApi(ApiService2.class))
                                .getIncomeRankList(RequestBodies.toRequestBody(params)), new CommonObserver<ResultBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                // The disposable is added to the presenter's own disposables set
                                // after the superclass has handled it.
                                ProfitRankPresenter.this.disposables.add(disposable);
                            }

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // A server-reported error flag takes the same null-with-true path
                                // as an empty list, through a different accessor.
                                if (!resultBean.getError()) {
                                    CommonBaseRankListBean rankListBean = resultBean.getJavaBean(CommonBaseRankListBean.class);
                                    // Emptiness is checked before filtering. A list whose items
                                    // are all blocked therefore still reaches the view with zero
                                    // items and the flag false.
                                    if (rankListBean != null && rankListBean.getList() != null && rankListBean.getList().size() > 0) {
                                        // Drop blocked apps before handing the list to the view
                                        Iterator<CommonBaseRankListBean.CommonRankItemBean> listIterator = rankListBean.getList().listIterator();
                                        while (listIterator.hasNext()) {
                                            CommonBaseRankListBean.CommonRankItemBean itemBean = listIterator.next();
                                            // The numeric app id is converted to a String for the
                                            // block lookup, and blocked items are removed in place
                                            // through the iterator.
                                            if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(itemBean.getAppId()))) {
                                                listIterator.remove();
                                            }
                                        }
                                        ((ProfitRankView) getViewOnSuccess(ProfitRankPresenter.this)).getProfitRankResult(groupType, rankListBean, false);
                                    } else {
                                        ((ProfitRankView) getViewOnEmpty(ProfitRankPresenter.this)).getProfitRankResult(groupType, null, true);
                                    }
                                } else {
                                    ((ProfitRankView) getViewOnError(ProfitRankPresenter.this)).getProfitRankResult(groupType, null, true);
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                // Transport-level failures skip getProfitRankResult and pass only
                                // the error text to the view.
                                super.onFail(error);
                                ((ProfitRankView) getViewOnFail(ProfitRankPresenter.this)).onError(error);
                            }
                        });
                    }
                });
    }

}
