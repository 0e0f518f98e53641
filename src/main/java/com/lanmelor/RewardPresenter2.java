/*
 * Presenter that calls reward backend endpoints through ApiService and hands the results to a
 * RewardView. Each request is built and subscribed inside a TaskRunner IO task, and every
 * Disposable goes into the inherited compositeDisposable. queryWithdrawConfig loads the withdrawal
 * config and passes it to both RewardNoticeDialog and the view. submitReward posts the reward flag
 * together with ad fields read from QuickManager. queryTask asks for a task's status, and if that
 * fails, startCountdownQuery waits and then queries once more.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainPoolManager;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardPresenter2 extends BasePresenter<RewardView> {

    /**
     * Shared one-shot timer: once its first countdown completes it is cancelled and set to null,
     * so later calls to startCountdownQuery do nothing and a failing task query is retried at most
     * once.
     */
    public RxTimerUtils timer = RxTimerUtils.get();

    public final void startCountdownQuery(String taskKey) {
        if (timer != null) {
            // The ticks passed to doNext are ignored; only onComplete matters.
            timer.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    // The query starts before the timer is cancelled and cleared, so a failure of
                    // this query finds the timer still set only until this method returns.
                    queryTask(taskKey);
                    timer.cancel();
                    timer = null;
                }
            });
        }
    }

    public void queryTask(String taskKey){
        TaskRunner.getInstance().executeIo(new QueryTaskRunnable(this, taskKey));
    }

    // 查询配置
    public void queryWithdrawConfig(){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the Disposable lets the presenter dispose of a pending request.
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // An error response is reported with the endpoint URL, error code and message; a
                // success with an unparsable body changes nothing.
                if (!bean.getError()) {
                    WithdrawalConfigBean config = bean.getJavaBean(WithdrawalConfigBean.class);
                    if (config != null) {
                        RewardNoticeDialog.setWithdrawalConfig(config);
                        view.onWithdrawalConfigLoaded(config);
                    }
                } else {
                    // code域名，接口出现报错信息，上报
                    UrlReportUtils.reportBizError(DomainPoolManager.getInstance().getBaseUrl() + "/app/api/wz/app/withdraw/cfg", bean.getErrCode(), bean.getMsg(),"奖励告知弹窗","获取提现配置");
                }
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getApi(ApiService.class).getWithdrawConfig(RequestParams.of(null)), commonObserver);
            }
        });
    }

    /**
     * 激励广告调用接口判断是否发放奖励
     * @param rewardSign
     * @param rewardBeh
     */
    public void submitReward(final String rewardSign, final boolean rewardBeh) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                // The view gets exactly one onBonusResult per request: null on failure, on an
                // error response or on an unparsable body, and the parsed bean otherwise.
                view.onBonusResult(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                if (!bean.getError()) {
                    BonusResultBean resultBean = bean.getJavaBean(BonusResultBean.class);
                    if (resultBean != null) {
                        view.onBonusResult(resultBean);
                    } else {
                        view.onBonusResult(null);
                    }

                    // The user is refreshed only after a non-error response, even when the body
                    // could not be parsed.
                    UserManager.getInstance().refreshUser();
                } else {
                    view.onBonusResult(null);
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> param = new HashMap<>();
                param.put("rewardSign", rewardSign);
                // The boolean is sent as 1 or 0.
                param.put("rewardBeh", rewardBeh ? 1 : 0);
                param.put("uuid", QuickManager.INSTANCE.uuid);
                param.put("adType", QuickManager.INSTANCE.adType);
                // Unlike the other ad fields, ecpm goes through RequestParams.ofValue before it is
                // sent.
                param.put("ecpm", RequestParams.ofValue(QuickManager.INSTANCE.ecpm));
                param.put("segmentName", QuickManager.INSTANCE.segmentName);
                param.put("adp",QuickManager.INSTANCE.adp);
                param.put("placeId",QuickManager.INSTANCE. placeId);
                param.put("requestId",QuickManager.INSTANCE.requestId);
                param.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);
                subscribe(getApi(ApiService.class).postReward(RequestParams.of(param)), commonObserver);
            }
        });
    }

    class QueryTaskRunnable  implements Runnable {
        private RewardPresenter2 presenter;
        private String taskKey;

        public QueryTaskRunnable(RewardPresenter2 rewardPresenter, String taskKey) {
            this.presenter = rewardPresenter;
            this.taskKey = taskKey;
        }

        @Override
        public void run() {
            Map<String, Object> param = new HashMap<>();
            // num is always sent as 0.
            param.put("num", 0);
            param.put("taskKey", taskKey);
            presenter.subscribe(presenter.getApi(ApiService.class).queryTaskStatus(RequestParams.of(param)), new QueryTaskObserver(this));
        }

        class QueryTaskObserver extends CommonObserver<ResultBean>{
            private QueryTaskRunnable runnable;

            public QueryTaskObserver (QueryTaskRunnable queryTaskRunnable) {
                this.runnable = queryTaskRunnable;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                runnable.presenter.compositeDisposable.add(d);
            }

            @Override
            public void onFail(String msg) {
                // A failure schedules the delayed retry instead of calling super, so the base
                // failure handling is skipped.
                runnable.presenter.startCountdownQuery(runnable.taskKey);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                // A successful status reply is handed only to the base observer; the view is not
                // notified.
                super.onSuccess(bean);
            }
        }
    }
}
