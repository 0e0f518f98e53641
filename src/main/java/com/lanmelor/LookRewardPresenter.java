/*
 * Sends five reward-related requests for the look activity and reports each outcome to the
 * attached view. Each public method first builds a CommonObserver, then hands the work to
 * TaskExecutor2's IO executor. There the request body is built, and subscribe wires the ApiService
 * call to that observer. Each observer adds its Disposable to the inherited disposables collection
 * when it subscribes. A response with its error flag set follows the same path as onFail: its
 * message goes to the same failure handling.
 */
package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.look.entity.CheckBean;
import com.hz.wzsdk.wzactivities.look.entity.LookRewardBean;
import com.hz.wzsdk.wzactivities.look.entity.LookRewardListBean;
import com.hz.wzsdk.wzactivities.look.entity.LookUserHistoryBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LookRewardPresenter extends BasePresenter<LookRewardView> {

    /**
     * Posts a reward claim. The caller supplies ecpm, adp, adType, rewardBeh, segmentName and
     * rewardSign, while uuid, placeId, requestId and adProviderKey are read from
     * QuickManager.INSTANCE. On success the response is converted to a LookRewardBean for
     * rewardSuccess; otherwise rewardFail receives the server or transport message.
     */
    public void submitReward(String ecpm, String adp, int adType, int rewardBeh, String segmentName, String rewardSign) {

        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracking the Disposable in the shared collection lets this request be disposed
                // together with the presenter's other requests.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                if (!data.getError()) {
                    LookRewardBean bean = data.getJavaBean(LookRewardBean.class);
                    view.rewardSuccess(bean);
                } else {
                    view.rewardFail(data.getMsg());
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.rewardFail(msg);
            }
        };

        TaskExecutor2.getInstance().executeIo(() -> {
            // The map is filled inside the IO task, so the QuickManager values sent are the ones
            // present when the task runs, not when submitReward was called.
            HashMap<String, Object> map = new HashMap<>();
            map.put("ecpm", ecpm);
            map.put("adp", adp);
            map.put("adType", adType);
            map.put("rewardBeh", rewardBeh);
            map.put("segmentName", segmentName);
            map.put("uuid", QuickManager.INSTANCE.uuid);
            map.put("placeId", QuickManager.INSTANCE.placeId);
            map.put("requestId", QuickManager.INSTANCE.requestId);
            map.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);
            map.put("rewardSign", rewardSign);

            subscribe(getService(ApiService.class).submitReward(RequestBodies.createBody(map)), observer);
        });

    }

    /**
     * Fetches the reward list with an empty request body. A LookRewardListBean goes to
     * rewardListSuccess, or the message goes to rewardListFail.
     */
    public void loadRewardList() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                if (!data.getError()) {
                    LookRewardListBean bean = data.getJavaBean(LookRewardListBean.class);
                    view.rewardListSuccess(bean);
                } else {
                    view.rewardListFail(data.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.rewardListFail(msg);
            }
        };

        TaskExecutor2.getInstance().executeIo(() -> subscribe(getService(ApiService.class).getRewardList(RequestBodies.emptyBody()), observer));

    }

    /**
     * Asks the server to check the reward, sending isEcpm unchanged as the only body field. The
     * result arrives as a CheckBean through checkSuccess, or as a message through checkFail.
     */
    public void checkReward(int isEcpm) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                if (!data.getError()) {
                    CheckBean bean = data.getJavaBean(CheckBean.class);
                    view.checkSuccess(bean);
                } else {
                    view.checkFail(data.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.checkFail(msg);
            }
        };

        TaskExecutor2.getInstance().executeIo(() -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("isEcpm", isEcpm);
            subscribe(getService(ApiService.class).checkReward(RequestBodies.createBody(map)), observer);
        });

    }


    //获取活动页面信息
    public void loadRewardSign() {
        // Unlike the other methods, failures here never reach the view: both a flagged error and
        // onFail only show the message as a toast. Only a successful RewardSignBean reaches
        // rewardInfoSuccess.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                if (!data.getError()) {
                    RewardSignBean bean = data.getJavaBean(RewardSignBean.class);
                    view.rewardInfoSuccess(bean);
                } else {
                    ToastUtils.toast(data.getMsg());
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
            }
        };

        TaskExecutor2.getInstance().executeIo(() -> {
            HashMap<String, Object> map = new HashMap<>();
            // segmentName is read from QuickManager.INSTANCE when the task runs rather than taken
            // from a parameter.
            map.put("segmentName", QuickManager.INSTANCE.segmentName);
            subscribe(getService(ApiService.class).getRewardSign(RequestBodies.createBody(map)), observer);
        });

    }

    public void loadUserRewardList() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean data) {
                super.onSuccess(data);
                // Any exception thrown while converting the bean or inside the view callback is
                // printed and swallowed, so it does not propagate out of the observer.
                try {
                    if (!data.getError()) {
                        LookUserHistoryBean bean = data.getJavaBean(LookUserHistoryBean.class);
                        view.userRewardListSuccess(bean);
                    } else {
                        view.userRewardListFail(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                try {
                    view.userRewardListFail(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        TaskExecutor2.getInstance().executeIo(() -> subscribe(getService(ApiService.class).getUserRewardList(RequestBodies.emptyBody()), observer));
    }
}
