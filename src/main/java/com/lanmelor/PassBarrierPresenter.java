package com.lanmelor;

import com.google.gson.reflect.TypeToken;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierCfgBean;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierRewardBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the pass-barrier page (/app/api/wz/activity/checkpoint/*): the user's levels, the
 * rewards of others, the user's info, the reports of the page and of each video (whose reply signs
 * the next claim) and the reward claims.
 */
public class PassBarrierPresenter extends BasePresenter<PassBarrierView> {

    public void loadCheckPointCfg() {
        subscribe(getService(ApiService.class).checkpointCfg(RequestBodies.emptyBody()), new PassObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                view.updateCheckPointCfg(response.getError() ? null : response.getJavaBean(PassBarrierCfgBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointCfg(null);
            }
        });
    }

    public void loadRewardList() {
        subscribe(getService(ApiService.class).checkpointRewardList(RequestBodies.emptyBody()), new PassObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                view.updateCheckPointRewardList(response.getError() ? null : response.getJavaBean(PassBarrierRewardBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointRewardList(null);
            }
        });
    }

    public void loadUserInfo() {
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                view.updateUserInfo(info);
            }

            @Override
            public void onError(String message) {
                view.updateUserInfo(null);
            }
        });
    }

    /**
     * Reports the page's opening (recordType 0) or a video about to reward (recordType 1 with type
     * and param); the reply's signParam signs the claim that follows. The map is sent as it is now.
     */
    public void reportCheckPointRecord(Map<String, Object> params) {
        subscribe(getService(ApiService.class).checkpointRecord(RequestBodies.requestBody(new HashMap<>(params))), new PassObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                Map<String, Object> data = response.getError() ? null : response.getJavaBean(new TypeToken<Map<String, Object>>() {
                });
                Object signParam = data == null ? null : data.get("signParam");
                view.updateCheckPointRecord(data, signParam == null ? null : signParam.toString());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointRecord(null, null);
            }
        });
    }

    /** Claims the reward the given parameters describe; the view gets the gold or the refusal. */
    public void receiveCheckPointReward(Map<String, Object> params) {
        subscribe(getService(ApiService.class).checkpointReward(RequestBodies.requestBody(new HashMap<>(params))), new PassObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.updateCheckPointRewardFail(response.getMsg());
                    return;
                }
                Map<String, Object> data = response.getJavaBean(new TypeToken<Map<String, Object>>() {
                });
                Object goldNum = data == null ? null : data.get("goldNum");
                view.updateCheckPointReward(goldNum instanceof Number ? ((Number) goldNum).intValue() : 0);
                UserManager.getInstance().refresh();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateCheckPointRewardFail(msg);
            }
        });
    }

    private class PassObserver extends CommonObserver<ResultBean> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            disposables.add(d);
        }
    }
}
