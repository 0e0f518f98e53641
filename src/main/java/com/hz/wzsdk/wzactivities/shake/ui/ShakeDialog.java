/*
 * Runs a shake-reward dialog: the reward button's text drives the flow, where "看视频领取" plays a
 * rewarded video through QuickManager and "立即收下" closes the dialog after a reward is granted. When
 * the video reports its reward status, the time is saved under "loop_watch_reward_time_shake" and
 * requestReward posts the ad data to the yaoGetReward endpoint on a serial IO thread. A successful
 * response swaps the tip layout for the reward layout and notifies the SuccessCallback. On
 * closing, updateCountdown reads the saved time back and counts down until the QuickManager
 * interval has passed.
 */
package com.hz.wzsdk.wzactivities.shake.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.view.RecommendedNodesView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.shake.entity.ShakeRewardBean;
import com.lanmelor.RequestParams;
import com.lanmelor.TaskRunner;
import com.lanmelor.UserManager;
import com.lanmelor.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ShakeDialog extends AdDialog {

    public LinearLayout redTipLayout;
    /**
     * 红包相关
     */
    public RelativeLayout redRewardLayout;
    public MultipleTextView redRewardText;
    public MultipleTextView rewardText;
    public RecommendedNodesView nodesView;

    public Activity activity;

    /**
     * Back and outside touches are turned off, so the dialog closes only through the close
     * container, the reward button or a failed reward flow.
     */
    public ShakeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    /**
     * After closing, the activity held by activityRef is passed to DialogApi.showActivityChap, so
     * every path that calls dismiss also triggers it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogApi.getInstance().showActivityChap( activityRef.get() );
    }

    /**
     * The view fields stay null until this runs, so updateCountdown and the requestReward
     * callbacks must not run before it.
     */
    @Override
    public void initData() {
        redTipLayout = findViewById(R.id.ll_red_tip);
        redRewardLayout = findViewById(R.id.rl_red_reward);
        redRewardText = findViewById(R.id.tv_red_reward);
        rewardText = findViewById(R.id.tv_reward);
        nodesView = findViewById(R.id.rnv_nodes);

        rewardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's visible text acts as its state; changing these strings elsewhere
                // without matching them here leaves the click doing nothing.
                if ( rewardText.getContentText().equals("看视频领取") ){
                    showRewardVideo(AdPlaceEnum.MiniEvent.getKey());
                } else if ( rewardText.getContentText().equals("立即收下") ){
                    // Before the layouts are reset, the countdown is restarted, so the next
                    // showing opens in the tip state with the wait time already running.
                    dismiss();
                    ToastUtils.toast("领取成功");
                    updateCountdown();
                    redTipLayout.setVisibility(View.VISIBLE);
                    redRewardLayout.setVisibility(View.GONE);
                }
            }
        });
        // The close button resets the dialog the same way as accepting a reward, but without the
        // success toast.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                updateCountdown();
                redTipLayout.setVisibility(View.VISIBLE);
                redRewardLayout.setVisibility(View.GONE);
            }
        });
    }

    public void showRewardVideo(String placementId) {
        QuickManager.INSTANCE.start(activity, 2, "OPERATE_WATCH_VIDEO", placementId, new QuickManager.QuickCallback() {
            @Override
            public void onSuccess(String placeId) {
            }

            @Override
            public void onFail(String placeId, String msg) {
                // A failed ad start closes the dialog without saving a reward time, so no
                // countdown follows.
                dismiss();
            }

            @Override
            public void onRewardStatus(boolean rewarded) {
                // The time is saved whether or not the video rewarded, so the cooldown starts for
                // both outcomes; rewardBeh then sends 1 or 0 to the server.
                SPUtils.put( "loop_watch_reward_time_shake" , System.currentTimeMillis());
                RequestParams.resetParams();
                QuickManager quickManager = QuickManager.INSTANCE;
                String reportData = RequestParams.wrapBody(String.valueOf(quickManager.ecpm));
                requestReward(reportData,quickManager.adp,quickManager.adType,quickManager.adProviderKey,quickManager.uuid,rewarded?1:0);
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onAdInfo(WzAdInfo data) {

            }
        });

    }

    /**
     * The observer is created on the caller's thread, and only the request runs inside the serial
     * IO task. Its callbacks update the views directly.
     */
    public void requestReward(String ecpm,String adp,int adType,String adProviderKey,String uuid,int rewardBeh){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // On success, setting the button text to "立即收下" makes the next click close the
                // dialog instead of playing another video.
                if ( !result.getError() ){
                    redTipLayout.setVisibility(View.GONE);
                    redRewardLayout.setVisibility(View.VISIBLE);
                    nodesView.refreshContent(false);
                    ShakeRewardBean shakeRewardBean = result.getJavaBean(ShakeRewardBean.class);
                    redRewardText.setContentText( "" + shakeRewardBean.getReward());
                    rewardText.setContentText("立即收下");
                    if ( callback != null ){
                        callback.success();
                    }
                    UserManager.getInstance().refreshReward();
                }else {
                    // A server-side error shows the server message and closes the dialog, leaving
                    // the layouts unchanged.
                    ToastUtils.toast(result.getMsg());
                    dismiss();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
                dismiss();
            }
        };

        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {

                Map<String ,Object> paramMap = new HashMap<>();
                paramMap.put("ecpm",ecpm);
                paramMap.put("adp",adp);

                paramMap.put("adType",adType);
                paramMap.put("adProviderKey",adProviderKey);
                paramMap.put("uuid",uuid);

                paramMap.put("rewardBeh",rewardBeh);

                // segmentName, placeId and requestId are read from the QuickManager singleton when
                // the task runs, not when requestReward is called.
                QuickManager quickManager = QuickManager.INSTANCE;
                paramMap.put("segmentName",quickManager.segmentName);
                paramMap.put("placeId",quickManager.placeId);
                paramMap.put("requestId",quickManager.requestId);

                HttpClient httpClient = HttpClient.INSTANCE;
                httpClient.execute(httpClient.getService(ApiService.class)
                        .yaoGetReward(RequestParams.wrapParams(paramMap)),commonObserver);
            }
        });

    }

    /**
     * This timer is kept across calls so that a running countdown can be cancelled before a new
     * one starts.
     */
    public RxTimerUtils rxTimerUtils;

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_shake;
    }

    // 设置倒计时
    public void updateCountdown() {
        // With no saved time, the default 0 makes the elapsed time very large, so the button shows
        // "看视频领取" at once.
        long lastRewardTime = (Long) SPUtils.get( "loop_watch_reward_time_shake",0l );
        // For example, if the interval is 30000 ms and the reward was saved 10000 ms ago, then
        // 10000 − 30000 = −20000, and a 20-second countdown starts.
        long reTime = System.currentTimeMillis() - lastRewardTime - QuickManager.INSTANCE.getIntervalTime();
        if (reTime < 0) {
            long countDownTime = Math.abs(reTime);
            // Cancelling first stops two countdowns from writing to the same button at once.
            if (rxTimerUtils != null) {
                rxTimerUtils.cancel();
            }
            if (rxTimerUtils == null) {
                rxTimerUtils = RxTimerUtils.get();
            }
            rxTimerUtils.countdown(countDownTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long time) {
                    // Only the seconds field of the remaining time is shown, after a fixed "00:"
                    // prefix.
                    rewardText.setPrefixText("00:" + DateUtils.millis2String(time, "ss"));
                    rewardText.setContentText("后领取");
                }

                @Override
                public void onComplete() {
                    rewardText.setPrefixText("");
                    rewardText.setContentText("看视频领取");
                }
            });
        } else {
            // Once the interval has passed, the prefix is cleared and the button returns to the
            // state that starts a video.
            rewardText.setPrefixText("");
            rewardText.setContentText("看视频领取");
        }

    }

    /**
     * This callback is called only when the server grants a reward; it may be null.
     */
    public SuccessCallback callback;

    public void setCallback(SuccessCallback callback ) {
        this.callback = callback;
    }

    public interface SuccessCallback {
        void success();
    }

}
