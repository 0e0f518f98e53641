/*
 * Drives the red group screen by sending four server requests and turning each reply into a call
 * on the attached view. Every method builds a CommonObserver first, then hands a Runnable to
 * TaskExecutor2's executeIo that gets the ApiService and subscribes the request with that
 * observer. Each observer adds its Disposable to the shared disposables collection when
 * subscribed. A reply whose error flag is false is parsed or acted on, and a flagged reply passes
 * its message to a view failure method. A request that fails outright goes to onFail instead. The
 * silent status request reports nothing to the view.
 */
package com.lanmelor;

import android.util.Log;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.umeng.UmengConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.wzactivities.redpocket.entity.RedGroupResponse;
import com.hz.wzsdk.wzactivities.redpocket.entity.VideoPayBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RedPacketPresenter extends BasePresenter<RedPacketView> {

    /**
     * Fetches red group info: success parses the payload as RedGroupResponse for showRedGroup,
     * while both failure paths end in showError.
     */
    public void requestRedGroup() {
        CommonObserver responseObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                view.showError(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The error flag inside a delivered reply is separate from onFail, so a reply that
                // arrives can still carry a failure message for the view.
                if (!resultBean.getError()) {
                    RedGroupResponse bean = resultBean.getJavaBean(RedGroupResponse.class);
                    view.showRedGroup(bean);
                } else {
                    view.showError(resultBean.getMsg());
                }
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getApi(ApiService.class).redGroupInfo(RequestBodies.emptyBody()), responseObserver);
            }
        });
    }

    /**
     * Sends the red group status request without updating the view on either success or failure.
     */
    public void requestRedGroupSilently() {
        CommonObserver responseObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                resultBean.getError();
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getApi(ApiService.class).redGroupStatus(RequestBodies.emptyBody()), responseObserver);
            }
        });
    }

    /**
     * Reports a watched reward video with its ecpm and rewardBeh plus the ad details held in
     * QuickManager; success shows the parsed VideoPayBean and refreshes the user.
     */
    public void reportVideoReward(double ecpm, int rewardBeh) {
        //上报
        CommonObserver responseObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);

                view.showVideoFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    VideoPayBean bean = resultBean.getJavaBean(VideoPayBean.class);
                    view.showVideoReward(bean);
                    // User data is reloaded only when the reward call succeeds without an error
                    // flag.
                    UserManager.getInstance().refresh();
                } else {
                    view.showVideoFail(resultBean.getMsg());
                }
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Parameters are collected inside the Runnable, so the QuickManager fields are
                // read when the task runs, not when reportVideoReward is called.
                Map<String, Object> params = new HashMap<>();
                // The double is turned into text by string concatenation, e.g. 12.5 becomes
                // "12.5", before it is passed to ecpmValue.
                params.put("ecpm", RequestBodies.ecpmValue("" + ecpm));
                params.put("rewardBeh", rewardBeh);
                params.put("segmentName", QuickManager.INSTANCE.segmentName);
                params.put("uuid", QuickManager.INSTANCE.uuid);
                params.put("adp", QuickManager.INSTANCE.adp);
                params.put("adType", QuickManager.INSTANCE.adType);
                params.put("placeId", QuickManager.INSTANCE.placeId);
                params.put("requestId", QuickManager.INSTANCE.requestId);
                params.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);
                // If reading the Alipay app id throws, the stack trace is printed and the request
                // is still sent without aliAppPlatId.
                try {
                    String appId = UmengConfig.getConfig().alipay.appId;

                    params.put("aliAppPlatId", appId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                subscribe(getApi(ApiService.class)
                        .redBagGroupReward(RequestBodies.toRequestBody(params)), responseObserver);
            }
        });
    }

    /**
     * Asks the server to check the red group: success calls showRedGroupSuccess, and both a
     * flagged reply and an outright failure go to checkFail.
     */
    public void checkRedGroup() {
        CommonObserver responseObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                view.checkFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // Any exception thrown while logging is caught, so showRedGroupSuccess still
                    // runs.
                    try {
                        Log.e("pgaipcredgroup", "--->" + resultBean.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.showRedGroupSuccess();
                } else {
                    Log.e("pgaipcredgroup", "--->" + resultBean.getMsg());
                    view.checkFail(resultBean.getMsg());
                }
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Log.e("pgaipcredgroup", "--->");

                subscribe(getApi(ApiService.class).redBagGroupCheck(RequestBodies.emptyBody()), responseObserver);
            }
        });
    }
}
