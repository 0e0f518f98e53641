package com.lanmelor;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.wzactivities.kanjia.entity.KanJiaRewardRecordBean;
import com.hz.wzsdk.wzactivities.look.entity.CheckBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the bargain page (/app/api/cutDown/*): the user's state and the records, whether the
 * user may cut today, a cut after a video and the withdrawals. Every result goes to the view.
 */
public class KanJiaPresenter extends BasePresenter<KanJiaView> {

    /** Loads the state and records (enterDetail); a failure gives the view null. */
    public void getRewardRecordList() {
        subscribe(getService(ApiService.class).cutDownEnterDetail(RequestBodies.emptyBody()), new KanJiaObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                view.onRewardRecordList(response.getError() ? null : response.getJavaBean(KanJiaRewardRecordBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onRewardRecordList(null);
            }
        });
    }

    public void getUserInfo() {
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                view.onUserInfo(info);
            }

            @Override
            public void onError(String message) {
                view.onUserInfo(null);
            }
        });
    }

    /** Asks whether the user may still cut today; a server refusal or a failure is passed as the message. */
    public void checkAllowJoin() {
        subscribe(getService(ApiService.class).cutDownCheck(RequestBodies.emptyBody()), new KanJiaObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.onIsAllowJoin(false, response.getMsg());
                } else {
                    CheckBean check = response.getJavaBean(CheckBean.class);
                    view.onIsAllowJoin(check != null && "1".equals(check.getEnable()), "");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onIsAllowJoin(false, msg);
            }
        });
    }

    /** Reports a watched video; rewardBeh 1 when the ad granted its reward. The cut's state goes to the view. */
    public void reportVideoReward(String ecpm, String uuid, int rewardBeh) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ecpm", RequestBodies.ecpmBody(ecpm));
        paramMap.put("uuid", uuid);
        paramMap.put("rewardBeh", rewardBeh);
        paramMap.put("segmentName", QuickManager.INSTANCE.segmentName);
        paramMap.put("adp", QuickManager.INSTANCE.adp);
        paramMap.put("adType", QuickManager.INSTANCE.adType);
        paramMap.put("placeId", QuickManager.INSTANCE.placeId);
        paramMap.put("requestId", QuickManager.INSTANCE.requestId);
        paramMap.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);
        subscribe(getService(ApiService.class).cutDownReward(RequestBodies.requestBody(paramMap)), new KanJiaObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    ToastUtils.toast(response.getMsg());
                    view.onCotDownReward(null);
                } else {
                    view.onCotDownReward(response.getJavaBean(KanJiaRewardRecordBean.class));
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
                view.onCotDownReward(null);
            }
        });
    }

    /** Withdraws early (type 1) or everything (type 2). */
    public void withdraw(int type) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", type);
        subscribe(getService(ApiService.class).cutDownWithdraw(RequestBodies.requestBody(paramMap)), new KanJiaObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.onCotDownWithdraw(type, null, response.getMsg());
                } else {
                    view.onCotDownWithdraw(type, response.getJavaBean(KanJiaRewardRecordBean.class), response.getMsg());
                    UserManager.getInstance().refresh();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onCotDownWithdraw(type, null, msg);
            }
        });
    }

    /** Keeps each request's subscription with the presenter's others. */
    private class KanJiaObserver extends CommonObserver<ResultBean> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            disposables.add(d);
        }
    }
}
