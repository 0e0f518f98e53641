package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ad.SegmentBean;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.lanmelor.ApiService3;
import com.lanmelor.AppApiService;
import com.lanmelor.AppContextHolder3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.HttpCallback;
import com.lanmelor.RequestParams;
import com.lanmelor.StringResultCallback;
import com.lanmelor.UserManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The earn SDK's data API for hosts and pages: the user, the dynamic config, bonus (reward)
 * info and claims, withdrawals, play and event reports, and the ad flow segment. Each call goes
 * to the backend (ApiService3) and reports on the main thread.
 */
public class DataApi {
    private static final DataApi INSTANCE = new DataApi();
    private final Map<Integer, Long> eventStarts = new HashMap<>();
    private long barrierFreeUntil;

    public interface OnUserInfoCallback {
        void onUserInfo(MineInfo userInfo);

        void onFail(String message);
    }

    public interface BonusInfoCallback {
        void onSuccess(BonusInfoBean bonus);

        void onFail(String sign, String errCode, String message);
    }

    public interface BonusApiCallback {
        void onSuccess(BonusInfoBean bonus);

        void onFail(String message);
    }

    public interface BonusReceiveCallback {
        void onSuccess(BonusResultBean result);

        void onFail(String message);
    }

    public interface SplashNoticeStatCallback {
        void onSuccess();

        void onFail(String message);
    }

    public interface WithdrawCallback {
        /**
         * On success msg is the amount and code the fee, isCheck telling that the withdrawal waits
         * for review; on failure msg is the message and code the error code.
         */
        void onWithdrawalResult(boolean success, boolean isCheck, String msg, String code);

        void onFail(String message);
    }

    public interface FlowPolicyCallback {
        void onSuccess5(SegmentBean segment);

        void onFail2(String message);
    }

    public static DataApi getInstance() {
        return INSTANCE;
    }

    public void getUserInfo(final OnUserInfoCallback callback) {
        UserManager.getInstance().getUserInfo(new UserManager.OnUserInfoCallback() {
            @Override
            public void onSuccess(MineInfo info) {
                callback.onUserInfo(info);
            }

            @Override
            public void onError(String message) {
                callback.onFail(message);
            }
        });
    }

    public NewDynamicConfig getDynamicConfig() {
        return DynamicConfigManager.getInstance().getConfig();
    }

    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf() {
        return DynamicConfigManager.getInstance().getMistakeTouchConf();
    }

    /**
     * The bonus (reward) offered at a reward point: sign is the point's key, optionally "#n".
     */
    public void getBonusInfo(final String sign, final boolean isShowTips, final BonusInfoCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rewardSign", sign);
        request(service().getBonusInfo(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                BonusInfoBean bonus = resultBean.getError() ? null : resultBean.getJavaBean(BonusInfoBean.class);
                if (bonus == null) {
                    if (isShowTips) {
                        toast(resultBean.getMsg());
                    }
                    callback.onFail(sign, resultBean.getErrCode(), resultBean.getMsg());
                    return;
                }
                callback.onSuccess(bonus);
            }

            @Override
            public void onFail(String message) {
                if (isShowTips) {
                    toast(message);
                }
                callback.onFail(sign, "", message);
            }
        });
    }

    /** The same, for callers that take only the failure message. */
    public void getBonusInfo(String sign, boolean isShowTips, final BonusApiCallback callback) {
        getBonusInfo(sign, isShowTips, new BonusInfoCallback() {
            @Override
            public void onSuccess(BonusInfoBean bonus) {
                callback.onSuccess(bonus);
            }

            @Override
            public void onFail(String sign, String errCode, String message) {
                callback.onFail(message);
            }
        });
    }

    /**
     * Claims the bonus of a reward sign; isReward tells whether its video (or share) was done.
     */
    public void bonusReceive(String rewardSign, boolean isReward, final BonusReceiveCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("rewardSign", rewardSign);
        params.put("isReward", isReward ? 1 : 0);
        request(service().receiveBonus(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                BonusResultBean result = resultBean.getError() ? null : resultBean.getJavaBean(BonusResultBean.class);
                if (result == null) {
                    callback.onFail(resultBean.getMsg());
                    return;
                }
                UserManager.getInstance().refreshUserInfo();
                callback.onSuccess(result);
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }

    /**
     * True when the limit flag of a bonus stops it (1: today's limit reached, 2: refused for this
     * account); with showTip the user is told.
     */
    public boolean rewardError(int limitFlag, boolean showTip) {
        if (limitFlag == 0) {
            return false;
        }
        if (showTip) {
            toast(limitFlag == 1 ? "今日奖励次数已达上限，明天再来吧" : "当前账号暂不能领取奖励");
        }
        return true;
    }

    public void withdraw(int withdrawId, int schemeId, final WithdrawCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("withdrawId", withdrawId);
        params.put("schemeId", schemeId);
        request(service().applyWithdraw(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                UserManager.getInstance().refreshUserInfo();
                if (resultBean.getError()) {
                    callback.onWithdrawalResult(false, false, resultBean.getMsg(), resultBean.getErrCode());
                    return;
                }
                JsonObject data = resultBean.getJavaBean(JsonObject.class);
                callback.onWithdrawalResult(true, data != null && data.has("isCheck") && data.get("isCheck").getAsInt() == 1,
                        data != null && data.has("amount") ? data.get("amount").getAsString() : "",
                        data != null && data.has("fee") ? data.get("fee").getAsString() : "");
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }

    /**
     * Reports that the user opened an entry (a page, app or task) from a list.
     */
    public void reportPlayInfo(int type, String appId, int appType, String packageName, String funcOpt,
                               String icon, String name, int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("appId", appId);
        params.put("appType", appType);
        params.put("packageName", packageName);
        params.put("funcOpt", funcOpt);
        params.put("icon", icon);
        params.put("name", name);
        params.put("source", source);
        request(service().reportPlayInfo(RequestParams.build(params)), new CommonObserver<ResultBean>());
    }

    public void addEventAction(int type, String value) {
        addEvent(type, value, new CommonObserver<ResultBean>());
    }

    public void addEventAction(int type, String value, final HttpCallback callback) {
        addEvent(type, value, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    callback.onFail(resultBean.getMsg());
                } else {
                    callback.onSuccess(resultBean.getDecryptData());
                }
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }

    public void addEventAction(int type, String value, final StringResultCallback callback) {
        addEvent(type, value, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    callback.onFail(resultBean.getMsg());
                } else {
                    callback.onSuccess(resultBean.getDecryptData());
                }
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }

    /**
     * Starts timing an event; addEventEndAction reports its duration in milliseconds.
     */
    public void addEventStartAction(int type) {
        eventStarts.put(type, System.currentTimeMillis());
    }

    public void addEventEndAction(int type) {
        Long start = eventStarts.remove(type);
        if (start != null) {
            addEventAction(type, String.valueOf(System.currentTimeMillis() - start));
        }
    }

    private void addEvent(int type, String value, CommonObserver<ResultBean> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventType", type);
        params.put("eventValue", value);
        request(service().addEventAction(RequestParams.build(params)), observer);
    }

    /**
     * Reports the user's answer to the withdrawal authorization notice (act 1 agree, 0 back out).
     */
    public void reportWithdrawAuthAct(int act, int payType, int withdrawType) {
        Map<String, Object> params = new HashMap<>();
        params.put("act", act);
        params.put("payType", payType);
        params.put("withdrawType", withdrawType);
        request(HttpClient.INSTANCE.getService(AppApiService.class).reportWithdrawAuthAct(RequestParams.build(params)),
                new CommonObserver<ResultBean>());
    }

    /**
     * Reports a bound account (type 1: WeChat) with its id.
     */
    public void reportBind(int type, String unionId, boolean notify) {
        request(service().reportBind(RequestParams.build(bindParams(type, unionId))), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (notify) {
                    toast(resultBean.getMsg());
                }
            }
        });
    }

    /**
     * Binds an authorized account (type 1: WeChat, with its id) to the signed-in user; the
     * backend's refusal reaches onFail.
     */
    public void reportBind(int type, String unionId, HttpCallback callback) {
        bindRequest(service().reportBind(RequestParams.build(bindParams(type, unionId))), callback);
    }

    /** Unbinds the account of that type, authorized again as the bound one (its id). */
    public void unbind(int type, String unionId, HttpCallback callback) {
        bindRequest(service().unbind(RequestParams.build(bindParams(type, unionId))), callback);
    }

    private static Map<String, Object> bindParams(int type, String unionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindType", type);
        params.put("unionId", unionId);
        return params;
    }

    private static void bindRequest(Observable<ResultBean> observable, final HttpCallback callback) {
        request(observable, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    callback.onFail(resultBean.getMsg());
                } else {
                    callback.onSuccess(resultBean.getDecryptData());
                }
            }

            @Override
            public void onFail(String message) {
                callback.onFail(message);
            }
        });
    }

    /**
     * The traffic-policy segment for one kind of ad of a network.
     */
    public void flowPolicySegment(int addType, String adProviderKey, int adType, final FlowPolicyCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("addType", addType);
        params.put("adProviderKey", adProviderKey);
        params.put("adType", adType);
        request(service().flowPolicySegment(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                SegmentBean segment = resultBean.getError() ? null : resultBean.getJavaBean(SegmentBean.class);
                if (segment == null) {
                    callback.onFail2(resultBean.getMsg());
                } else {
                    callback.onSuccess5(segment);
                }
            }

            @Override
            public void onFail(String message) {
                callback.onFail2(message);
            }
        });
    }

    /**
     * Lets the next ad flow run for the given time without the popups that would break it.
     */
    public void openBarrierFree(Activity activity, long millis) {
        barrierFreeUntil = System.currentTimeMillis() + millis;
    }

    public boolean isBarrierFree() {
        return System.currentTimeMillis() < barrierFreeUntil;
    }

    private static ApiService3 service() {
        return HttpClient.INSTANCE.getService(ApiService3.class);
    }

    private static void request(Observable<ResultBean> observable, CommonObserver<ResultBean> observer) {
        HttpClient.INSTANCE.execute(observable, observer);
    }

    private static void toast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder3.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
