/*
 * Runs the collect-card network calls on an IO thread and reports each result to the view. Every
 * observer adds its disposable to compositeDisposable. refresh clears the shared flags and
 * counter, then starts the check request and the state request. Each of those two calls
 * finishLoadingIfReady when it returns. After the second return, the page shows success only if
 * both flags are true. Collecting and withdrawing cards report straight to the view and do not
 * touch the page-loading state.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectCardResultBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectLuckStateBean;
import com.hz.wzsdk.wzactivities.collectluck.entity.CollectWithdrawResultBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CollectLuckPresenter extends BasePresenter<CollectLuckView> {
    /**集卡检查*/
    public boolean isCheckPassed = false;
    /**集卡状态接口查询*/
    public boolean stateLoaded = false;
    /**已完成的请求次数*/
    public int pendingCount;

    /** 两个请求都返回后，根据结果显示页面成功或失败 */
    private void finishLoadingIfReady() {
        // Only requestCheck and requestCollectLuckState count here. With both in flight, the first
        // return leaves the count at 1 and exits, and the second makes it 2 and decides the page.
        pendingCount++;
        // Counts above 2 also pass. For example, calling requestCheck again without refresh brings
        // the count to 3 and shows the page again using the latest flags.
        if (pendingCount < 2) {
            return;
        }

        // Both must hold. For example, if the check returns but the state query fails, stateLoaded
        // is false and pageError is shown.
        if (isCheckPassed && stateLoaded) {
            view.pageSuccess();
        } else {
            view.pageError();
        }

    }

    /**检查集卡*/
    public void requestCheck() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The view gets 1 when the response carries the error flag and 0 otherwise. The
                // check still counts as passed, because the request itself completed.
                if (resultBean.getError()) {
                    view.checkSuccess(1);
                } else {
                    view.checkSuccess(0);
                }
                isCheckPassed = true;
                finishLoadingIfReady();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.checkFail(msg);
                // A transport failure, unlike an error flag in the response, marks the check as
                // not passed, which forces pageError once both have returned.
                isCheckPassed = false;
                finishLoadingIfReady();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the subscription to the shared compositeDisposable lets it be disposed
                // together with the presenter's other requests.
                compositeDisposable.add(d);
            }
        };
        // The observer is built on the calling thread, while the service lookup and subscription
        // run through TaskRunner's IO executor.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService api = getService(ApiService.class);
                subscribe(api.jifuCheck(RequestParams.baseParams()), observer);
            }
        });
    }

    /**领取福卡*/
    public void collectCard(String ecpm, String uuid, int source) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The result goes only to the view. Unlike the state and check calls, it leaves
                // pendingCount and the flags alone.
                if (!resultBean.getError()) {
                    CollectCardResultBean bean = resultBean.getJavaBean(CollectCardResultBean.class);
                    view.collectCardSuccess(bean);
                } else {
                    view.collectCardFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.collectCardFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("ecpm", RequestParams.ecpmValue(ecpm));
                params.put("uuid", uuid);
                params.put("rewardBeh", source);
                // The ad fields are read from the QuickManager singleton when this task runs on
                // the IO thread, not when collectCard was called, so they reflect whatever it
                // holds at that moment.
                QuickManager manager = QuickManager.INSTANCE;
                params.put("segmentName", manager.segmentName);
                params.put("adp", manager.adp);
                params.put("adType", manager.adType);
                params.put("placeId", manager.placeId);
                params.put("requestId", manager.requestId);
                params.put("adProviderKey", manager.adProviderKey);
                ApiService api = getService(ApiService.class);
                subscribe(api.jifuReward(RequestParams.toRequestBody(params)), observer);
            }
        });
    }

    /**查询集卡基础状态*/
    public void requestCollectLuckState() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response carrying the error flag counts as a failed load, just like a
                // transport failure.
                if (!resultBean.getError()) {
                    CollectLuckStateBean bean = resultBean.getJavaBean(CollectLuckStateBean.class);
                    view.getCollectLuckStateSuccess(bean);
                    stateLoaded = true;
                } else {
                    view.getCollectLuckStateFail(resultBean.getMsg());
                    stateLoaded = false;
                }
                // Called on both outcomes, so the page decision is never left waiting on a state
                // response.
                finishLoadingIfReady();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getCollectLuckStateFail(msg);
                stateLoaded = false;
                finishLoadingIfReady();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService api = getService(ApiService.class);
                subscribe(api.jifuEnterDetail(RequestParams.baseParams()), observer);
            }
        });
    }

    /**提现福卡*/
    public void withdrawCollectCard() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    CollectWithdrawResultBean bean = resultBean.getJavaBean(CollectWithdrawResultBean.class);
                    view.collectCardWithdrawSuccess(bean);
                    // After a successful withdrawal, the user data in UserManager is refreshed so
                    // the view can show the new amounts.
                    UserManager.getInstance().refresh();
                } else {
                    view.collectCardWithdrawFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.collectCardWithdrawFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService api = getService(ApiService.class);
                subscribe(api.jifuWithdrawToBalance(RequestParams.baseParams()), observer);
            }
        });
    }

    /** 集福提取福卡 */
    public void withdrawCollectCardByJifu() {
        // Handles results exactly like withdrawCollectCard, including the UserManager refresh.
        // Only the endpoint differs: jifuWithdraw instead of jifuWithdrawToBalance.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    CollectWithdrawResultBean bean = resultBean.getJavaBean(CollectWithdrawResultBean.class);
                    view.collectCardWithdrawSuccess(bean);
                    UserManager.getInstance().refresh();
                } else {
                    view.collectCardWithdrawFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.collectCardWithdrawFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                ApiService api = getService(ApiService.class);
                subscribe(api.jifuWithdraw(RequestParams.baseParams()), observer);
            }
        });
    }

    public void refresh() {
        // The counter and both flags are cleared first, so the next two returns start counting
        // from zero and begin with both flags false.
        pendingCount = 0;
        isCheckPassed = false;
        stateLoaded = false;

        // The call order does not decide the outcome, since the page waits for whichever request
        // returns second.
        requestCheck();
        requestCollectLuckState();
    }
}
