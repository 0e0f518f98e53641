package com.lanmelor;

import android.text.TextUtils;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardSignBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinCheckBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRecordListBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRewardBean;
import com.hz.wzsdk.wzactivities.clockin.entity.ClockinRewardListBean;
import com.hz.wzsdk.wzactivities.clockin.entity.DayClockInBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the hourly clock-in page (/ad/api/wz/adDaySign/*): today's slots, the activity's
 * state, the user's clock-ins and assets, the rewards of others, and a clock-in (its reward offer,
 * then the claim after a video).
 */
public class ClockInPresenter extends BasePresenter<ClockInView> {

    /** Lays out today's slots, one per hour and all not yet open, unless today's are kept already. */
    public void initPresenter() {
        if (!TextUtils.isEmpty(ClockInCache.getCache())) {
            return;
        }
        List<DayClockInBean> slots = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            slots.add(new DayClockInBean(String.format(Locale.US, "%02d:00", hour), 3));
        }
        ClockInCache.setCache(GsonUtils.toJson(slots));
    }

    public void fetchClockInCheck() {
        subscribe(getService(ApiService.class).adDaySignCheck(RequestBodies.emptyBody()), new ClockInObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.onError(response.getMsg());
                } else {
                    view.onCheckResult(response.getJavaBean(ClockinCheckBean.class));
                }
            }
        });
    }

    public void fetchClockInRecord() {
        subscribe(getService(ApiService.class).adDaySignRecord(RequestBodies.emptyBody()), new ClockInObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.onError(response.getMsg());
                } else {
                    view.onClockinRecordResult(response.getJavaBean(ClockinRecordListBean.class));
                }
            }
        });
    }

    public void fetchMineInfo() {
        UserManager.getInstance().fetchUserInfo(new UserManager.UserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                view.onMineInfoResult(info);
            }

            @Override
            public void onError(String message) {
                view.onError(message);
            }
        });
    }

    /** The rewards of other users for the barrage; nothing is shown when they cannot be had. */
    public void fetchClockInRewardList() {
        subscribe(getService(ApiService.class).adDaySignRewardList(RequestBodies.emptyBody()), new ClockInObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                ClockinRewardListBean bean = response.getError() ? null : response.getJavaBean(ClockinRewardListBean.class);
                if (bean != null) {
                    view.onClockinRewardListResult(bean);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Asks the reward of clocking in slot index (1-based) with signType (1 early, 2 in its hour,
     * 3 late, by video); a refusal is only shown as a toast.
     */
    public void signClockIn(int signType, int index) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("signType", signType);
        paramMap.put("index", index);
        subscribe(getService(ApiService.class).adDaySignRewardInfo(RequestBodies.requestBody(paramMap)), new ClockInObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    ToastUtils.toast(response.getMsg());
                } else {
                    view.rewardInfoSuccess(response.getJavaBean(RewardSignBean.class));
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    /** Claims the clock-in of slot index after a video; rewardBeh 1 when the ad granted its reward. */
    public void reportReward(String ecpm, int index, int signType, String adp, String segmentName, int rewardBeh, String rewardSign) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("ecpm", RequestBodies.ecpmBody(ecpm));
        paramMap.put("index", index);
        paramMap.put("signType", signType);
        paramMap.put("adp", adp);
        paramMap.put("segmentName", segmentName);
        paramMap.put("rewardBeh", rewardBeh);
        paramMap.put("rewardSign", rewardSign);
        subscribe(getService(ApiService.class).adDaySignGetReward(RequestBodies.requestBody(paramMap)), new ClockInObserver() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    view.getRewardResultFail(response.getMsg());
                } else {
                    view.getRewardResult(response.getJavaBean(ClockinRewardBean.class));
                }
            }

            @Override
            public void onFail(String msg) {
                view.getRewardResultFail(msg);
            }
        });
    }

    /** Keeps the subscription with the others; a failed load is reported as the page's error. */
    private class ClockInObserver extends CommonObserver<ResultBean> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            disposables.add(d);
        }

        @Override
        public void onFail(String msg) {
            super.onFail(msg);
            view.onError(msg);
        }
    }
}
