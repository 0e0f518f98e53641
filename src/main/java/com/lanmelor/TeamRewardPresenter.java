/*
 * Loads one page of team reward records for TeamRewardView. A Runnable on TaskExecutor2's IO
 * executor packs page size, page number and the date range into request params and subscribes to
 * the AppApiService call. The observer maps the result to one of three view callbacks: the parsed
 * list with false, null with true when the body yields no TeamRewardListBean, or onError with the
 * server's or the failure message.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.TeamRewardListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TeamRewardPresenter extends BasePresenter<TeamRewardView> {

    public void loadTeamRewardList(final int pageSize,final int pageNum, final String startDate, final String endDate) {
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", pageSize);
                params.put("pageNum", pageNum);
                params.put("startDate", startDate);
                params.put("endDate", endDate);
                // Each page request builds a new params map, so calls made at the same time do not
                // share state.
                subscribe(getService(AppApiService.class).getTeamRewardList(RequestParams.fromMap(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A result flagged as an error goes to onError with its own message, not
                        // to the list callback.
                        if (!resultBean.getError()) {
                            TeamRewardListBean teamRewardListBean = resultBean.getJavaBean(TeamRewardListBean.class);
                            if (teamRewardListBean != null) {
                                mView.getTeamRewardList(teamRewardListBean, false);
                            } else {
                                // The true flag tells the view that no list could be read from a
                                // successful response.
                                mView.getTeamRewardList(null, true);
                            }
                        } else {
                            mView.onError(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        mView.onError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Every Disposable is added to the presenter's disposables collection,
                        // which holds each in-flight request.
                        disposables.add(disposable);
                    }
                });
            }
        });
    }
}
