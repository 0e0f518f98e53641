/*
 * Fetches reward notice info for a scene and passes it to the view together with the caller's
 * position. The request is built and subscribed inside a task given to TaskRunner's
 * executeSerialIo. The observer adds its subscription to disposables. It calls getNoticeInfo with
 * null on failure, on an error result, or when the reward is missing or zero, and with the bean
 * otherwise.
 */
package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardNoticePresenter extends BasePresenter<RewardNoticeView> {

    public void requestNoticeInfo(String sceneParam, int position) {
        CommonObserver<ResultBean> resultBeanCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
                view.getNoticeInfo(null, position);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the subscription lets it be disposed together with the presenter's other
                // subscriptions.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error result shows its message and still calls the view, passing null.
                if (resultBean.getError()) {
                    ToastUtils.toast(resultBean.getMsg());
                    view.getNoticeInfo(null, position);
                    return;
                }
                RewardNoticeBean rewardNoticeBean = resultBean.getJavaBean(RewardNoticeBean.class);
                // 奖励为空或对应币种的奖励为0时不展示通知
                if (null == rewardNoticeBean || (rewardNoticeBean.getCurrencyType() == 1 && rewardNoticeBean.getRewardGold() == 0) ||
                        (rewardNoticeBean.getCurrencyType() == 2 && rewardNoticeBean.getRewardAmount() == 0)) {
                    view.getNoticeInfo(null, position);
                 } else {
                    view.getNoticeInfo(rewardNoticeBean, position);
                    // User data is refreshed only when a notice is actually passed to the view.
                    UserManager.getInstance().refresh();
                }
            }
        };
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> objectsMapAuth = new HashMap<>();
                objectsMapAuth.put("sceneParam", sceneParam);
                // type is fixed at 1 for every request made here.
                objectsMapAuth.put("type", 1);
                subscribe(getService(ApiService.class).getRewardNotice(RequestParams.create(objectsMapAuth)), resultBeanCommonObserver);
            }
        });
    }
}
