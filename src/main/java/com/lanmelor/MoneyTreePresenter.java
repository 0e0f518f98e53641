/*
 * Presenter that sends five requests through ApiService for the money tree screen and turns each
 * ResultBean into a typed bean or an error message for MoneyTreeView. Each method builds its own
 * CommonObserver, stores the subscription's Disposable in the inherited disposables collection,
 * and passes the request and observer to subscribe. Responses whose getError() is false are parsed
 * with getJavaBean. Error responses and transport failures both reach the same fail callback,
 * except in requestRewardInfo and markReported. claimReward and requestRewardInfo read ad context
 * from QuickManager.INSTANCE, so that state must be filled before they run.
 */
package com.lanmelor;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeDetailBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeListBean;
import com.hz.wzsdk.wzactivities.moneytree.entity.MoneyTreeRewardBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MoneyTreePresenter extends BasePresenter<MoneyTreeView> {
    /**
     * Sends an empty body. A server-flagged error and a transport failure both end in detailFail,
     * so the view handles a single failure path.
     */
    public void loadDetail() {
        CommonObserver<ResultBean> detailObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The same Disposable bookkeeping repeats in every observer below.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // A transport success can still carry getError() true; the server message is then
                // passed on in place of parsing a MoneyTreeDetailBean.
                if (!response.getError()) {
                    MoneyTreeDetailBean data =response.getJavaBean(MoneyTreeDetailBean.class);
                    view.detailSuccess(data);
                } else {
                    view.detailFail(response.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.detailFail(msg);
            }
        };

        subscribe(getService(ApiService.class).facaiDetail(RequestBodies.emptyBody()), detailObserver);
    }

    /**
     * Sends the caller's values together with the current ad context. ecpm goes through
     * RequestBodies.ecpmBody rather than being placed in the map as the raw string.
     */
    public void claimReward(String ecpm,String uuid,int rewardBeh,String rewardSign) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ecpm", RequestBodies.ecpmBody(ecpm));
        paramMap.put("uuid",uuid);
        paramMap.put("rewardBeh",rewardBeh);
        // These six fields are read from the QuickManager singleton when claimReward runs, so they
        // describe whatever was last stored there, not the state when the ad began.
        paramMap.put("segmentName",QuickManager.INSTANCE.segmentName);
        paramMap.put("adp",QuickManager.INSTANCE.adp);
        paramMap.put("adType",QuickManager.INSTANCE.adType);
        paramMap.put("placeId",QuickManager.INSTANCE.placeId);
        paramMap.put("requestId",QuickManager.INSTANCE.requestId);
        paramMap.put("adProviderKey",QuickManager.INSTANCE.adProviderKey);
        paramMap.put("rewardSign",rewardSign);
        CommonObserver<ResultBean> rewardObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    MoneyTreeRewardBean data = response.getJavaBean(MoneyTreeRewardBean.class);
                    view.rewardSuccess(data);
                    // The UserManager refresh runs only after a successful claim, never after
                    // rewardFail.
                    UserManager.getInstance().refresh();
                } else {
                    view.rewardFail(response.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.rewardFail(msg);
            }
        };
        subscribe(getService(ApiService.class).facaiGetReward(RequestBodies.requestBody(paramMap)), rewardObserver);
    }

    /**
     * Follows the same pattern as loadDetail, with MoneyTreeListBean and the userRewardList
     * callbacks.
     */
    public void loadUserRewardList(){
        CommonObserver<ResultBean> listObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    MoneyTreeListBean data =response.getJavaBean(MoneyTreeListBean.class);
                    view.userRewardListSuccess(data);
                } else {
                    view.userRewardListFail(response.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.userRewardListFail(msg);
            }
        };
        subscribe(getService(ApiService.class).facaiRewardList(RequestBodies.emptyBody()), listObserver);
    }

    /**
     * Only success reaches the view. Both an error response and a transport failure show a toast
     * instead, so the view gets no failure callback from this request.
     */
    public void requestRewardInfo() {
        CommonObserver<ResultBean> signObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    RewardSignBean data =response.getJavaBean(RewardSignBean.class);
                    view.rewardInfoSuccess(data);
                } else {
                    ToastUtils.toast(response.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
            }
        };

        //异步请求奖励验证签名信息
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The map is built inside the IO task, so segmentName is read when the task runs,
                // not when requestRewardInfo is called.
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("segmentName",QuickManager.INSTANCE.segmentName);
                subscribe(getService(ApiService.class).facaiRewardInfo(RequestBodies.requestBody(paramMap)), signObserver);
            }
        });
    }

    /**
     * The response body is ignored. Any onSuccess sets the "MoneyTreeReport" flag through
     * TodaySpUtils. Failures are silent and leave the flag unset.
     */
    public void markReported() {
        CommonObserver<ResultBean> reportObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // There is no getError() check here, so a server-flagged error still sets the
                // flag.
                TodaySpUtils.put("MoneyTreeReport", true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

            }
        };
        subscribe(getService(ApiService.class).facaiReport(RequestBodies.emptyBody()), reportObserver);
    }

}
