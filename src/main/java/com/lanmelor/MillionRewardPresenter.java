/*
 * Drives the jackpot screen's server calls and routes each outcome to the attached
 * MillionRewardView, to a toast or to the log. Every request method follows one pattern: build a
 * CommonObserver, then hand TaskExecutor2 an IO task that subscribes the ApiService call with that
 * observer. Each observer adds its Disposable to the inherited disposables in onSubscribe and
 * checks getError before it uses the payload. Within each method, an error response and a
 * transport failure lead to the same fallback, such as a null list, a check result of 0 or a
 * toast.
 */
package com.lanmelor;

import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.million.entity.MillionResultBean;
import com.hz.wzsdk.wzactivities.million.entity.MillionRewardBean;
import com.hz.wzsdk.wzactivities.million.entity.MillionTaskBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MillionRewardPresenter extends BasePresenter<MillionRewardView> {
    /**
     * Reports today's jackpot with actionType sent as the string "1", while the other calls here
     * put an int; the outcome only reaches the log under the tag pgaipcmillion and never the view.
     */
    public void reportJackPot() {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // All requests of this presenter share the disposables collection, so this
                // subscription is held alongside the others.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // Both the success and the error messages are written through logError.
                    AdLogger.logError("pgaipcmillion", "今日奖池上报成功");
                } else {
                    AdLogger.logError("pgaipcmillion", "今日奖池上报失败--->" + resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                AdLogger.logError("pgaipcmillion", "今日奖池上报失败--->" + errorMsg);
            }
        };

        // Only the map building and the subscribe call run on the IO executor; the observer was
        // already created on the calling thread.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("actionType", "1");
                subscribe(getService(ApiService.class).jackpotReport(RequestBodies.of(map)), commonObserver);
            }
        });

    }

    /**
     * Loads the reward list with an empty body. The view receives the parsed MillionRewardBean, or
     * null when the server flags an error or the call fails, so onRewardList has to accept null.
     */
    public void requestRewardList() {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MillionRewardBean millionRewardBean = resultBean.getJavaBean(MillionRewardBean.class);
                    view.onRewardList(millionRewardBean);
                } else {
                    view.onRewardList(null);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.onRewardList(null);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService.class).jackpotRewardList(RequestBodies.empty()), commonObserver);
            }
        });

    }

    /**
     * Requests reward info for the given actionType. textView, actionType and rewardSign are
     * captured unchanged and handed back to onRewardInfoJackPot together with the parsed
     * RewardSignBean. Errors and failures show a toast and do not call the view.
     */
    public void requestRewardSign(final TextView textView, final int actionType, final String rewardSign) {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    RewardSignBean rewardSignBean = resultBean.getJavaBean(RewardSignBean.class);
                    view.onRewardInfoJackPot(textView, actionType, rewardSignBean, rewardSign);
                } else {
                    ToastUtils.toast(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                ToastUtils.toast(errorMsg);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("actionType", actionType);
                subscribe(getService(ApiService.class).jackpotRewardInfo(RequestBodies.of(map)), commonObserver);
            }
        });

    }

    /**
     * Reduces the server check to a flag. For example, an enable value of 2 gives
     * onCheckJackPot(1), and 0 or any negative value gives 0. An error response or a failure also
     * gives 0.
     */
    public void requestJackPotCheck() {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MillionResultBean millionRewardBean = resultBean.getJavaBean(MillionResultBean.class);
                    if (millionRewardBean.getEnable() > 0) {
                        view.onCheckJackPot(1);
                    } else {
                        view.onCheckJackPot(0);
                    }
                } else {
                    view.onCheckJackPot(0);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.onCheckJackPot(0);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService.class).jackpotCheck(RequestBodies.empty()), commonObserver);
            }
        });

    }

    /**
     * Loads the task list with an empty body; as with the reward list, null stands for both an
     * error response and a failure.
     */
    public void requestTaskList() {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MillionTaskBean millionTaskBean = resultBean.getJavaBean(MillionTaskBean.class);
                    view.onTaskList(millionTaskBean);
                } else {
                    view.onTaskList(null);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.onTaskList(null);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getService(ApiService.class).jackpotTask(RequestBodies.empty()), commonObserver);
            }
        });

    }

    /**
     * Claims a jackpot reward. The caller's ecpm, rewardSign, actionType, rewardBehavior (sent
     * under the key rewardBeh) and segmentName are combined with ad fields from
     * QuickManager.INSTANCE.
     */
    public void requestFakeJackPot(final String ecpm, final int actionType, final int rewardBehavior, final String segmentName, final String rewardSign) {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MillionResultBean millionResultBean = resultBean.getJavaBean(MillionResultBean.class);
                    // The gold amount from the parsed MillionResultBean is passed on together with
                    // the actionType that started the claim.
                    view.onFakeJackPot(actionType, millionResultBean.getGold());
                    // The user info is refreshed only after a successful claim. On an error or a
                    // failure its state is left as it was.
                    UserManager.getInstance().refresh();
                } else {
                    // Error responses and transport failures both go to onRequestError, with the
                    // server message or the failure text.
                    view.onRequestError(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                view.onRequestError(errorMsg);
            }
        };

        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("ecpm", ecpm);//实际收益，上层传递
                map.put("rewardSign", rewardSign);// 领取操作的标记
                map.put("actionType", actionType);//行为
                map.put("rewardBeh", rewardBehavior);//奖励行为
                map.put("segmentName", segmentName);
                // The QuickManager fields are read here, when the IO task runs, so the request
                // carries their values at that moment and not at the time of the call.
                QuickManager quickManager = QuickManager.INSTANCE;
                map.put("adp", quickManager.adp);
                map.put("adType", quickManager.adType);
                map.put("uuid", quickManager.uuid);
                map.put("placeId", quickManager.placeId);
                map.put("requestId", quickManager.requestId);
                map.put("adProviderKey", quickManager.adProviderKey);
                subscribe(getService(ApiService.class).jackpotGetReward(RequestBodies.of(map)), commonObserver);
            }
        });

    }

}
