/*
 * Fetches a reward notice and red-packet float-window data through ApiService on an IO thread, and
 * reports an ad event. Every outcome reaches the view, and null stands for no usable data. Each
 * subscription is added to disposables, held by the base presenter. fetchRedInfo retries itself
 * after failures, counting attempts in the shared retryCount field.
 */
package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardPresenter extends BasePresenter<RewardNoticeView> {

    /**
     * Shared by every fetchRedInfo chain: it is reset on any success and incremented on each
     * failure, so overlapping calls affect each other's retries.
     */
    public int retryCount = 0;

    public void fetchNotice(String sceneParam, final int currencyType) {
        // The observer is built on the caller's thread, while the request and subscription are
        // made later inside the IO task.
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    RewardNoticeBean noticeBean = resultBean.getJavaBean(RewardNoticeBean.class);
                    // A notice counts as empty when currency type 1 has zero gold or type 2 has
                    // zero amount; for example, type 2 with amount 0.0 sends null. Any other
                    // currency type passes whatever its values.
                    if (noticeBean != null && !((noticeBean.getCurrencyType() == 1 && noticeBean.getRewardGold() == 0) || (noticeBean.getCurrencyType() == 2 && noticeBean.getRewardAmount() == 0.00f))) {
                        view.getNoticeInfo(noticeBean, currencyType);
                        // User data is refreshed only when a non-empty notice is shown.
                        UserManager.getInstance().refresh();
                    } else {
                        view.getNoticeInfo(null, currencyType);
                    }
                } else {
                    // Server-side errors show the message as a toast and still tell the view null.
                    ToastUtils.toast(resultBean.getMsg());
                    view.getNoticeInfo(null, currencyType);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getNoticeInfo(null, currencyType);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Only sceneParam goes into the request; currencyType is just echoed back to the
                // view.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("sceneParam", sceneParam);
                subscribe(getService(ApiService.class).getNotice(RequestParams.fromMap(paramsMap)), observer);
            }
        });

    }

    public void fetchRedInfo() {
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // Resets even when the response carries an error flag, since the request
                        // itself got through.
                        retryCount = 0;
                        if (!resultBean.getError()) {
                            RedFloatWindowBean windowBean = resultBean.getJavaBean(RedFloatWindowBean.class);
                            if (windowBean != null) {
                                view.getRedInfoResult(windowBean);
                            } else {
                                view.getRedInfoResult(null);
                            }
                        } else {
                            view.getRedInfoResult(null);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.getRedInfoResult(null);
                        // Starting from 0, failures move the count to 1 and 2, each triggering
                        // another request, and the third failure reaches 3 and stops, giving at
                        // most three attempts.
                        retryCount++;
                        if (retryCount < 3) {
                            fetchRedInfo();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                };
                subscribe(getService(ApiService.class).getRedInfo(RequestParams.create()), observer);
            }
        });
    }

    public void reportEvent(final int position) {
        // Reports event type 4 with the position as a string and tells the view whether the report
        // succeeded.
        AdEventReporter3.report(4, String.valueOf(position), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                view.addEventResult(true);
            }

            @Override
            public void onFail(String msg) {
                view.addEventResult(false);
            }
        });
    }
}
