/*
 * Runs an interstitial ad for the MiniEvent place behind a dialog, then lets the user claim a cash
 * reward. initData binds the views, starts a 5-second no-result fallback timer and requests the
 * ad. The ad callbacks only forward to adListener, and an outside caller then picks showResult or
 * showNoResult. showResult makes loadingText a button holding a WatchVideoClickListener. That
 * listener's WatchVideoCallback later calls claimReward, which posts the request on an IO thread.
 * On success it dismisses the dialog, shows a reward toast and refreshes the user info.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestRewardBean;
import com.lanmelor.AdCallback3;
import com.lanmelor.RequestParams;
import com.lanmelor.TaskRunner;
import com.lanmelor.UserManager;
import com.lanmelor.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class TestInterstitialDialog extends AdDialog {

    public String title;
    public String description;
    public WzAdInfo adInfo;

    public AdListener2 adListener;
    public TextView titleView;
    public TextView descView;
    public TextView loadingText;
    public LottieAnimationView loadingView;
    public MultipleTextView resultView;
    public RxTimerUtils timer;

    /**
     * Set true by showResult and back to false by showNoResult, so isResultShown reports whichever
     * of the two ran last.
     */
    public boolean hasResult = false;

    /**
     * Kept for WatchVideoClickListener, which passes it to QuickManager.start.
     */
    public Activity activity;

    public TestInterstitialDialog(Activity context, String title, String description) {
        super(context, 3000);
        this.activity = context;
        this.title = title;
        this.description = description;
        // Back and outside touches are both blocked, so the user leaves through closeContainer,
        // which showNoResult and showResult make visible.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    public boolean isResultShown() {
        return hasResult;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_lucky_feed_test;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling the timer stops the fallback from calling showNoResult on a dialog that has
        // already closed.
        cancelTimer();
        // loadingView is only assigned in initData, so dismiss expects initData to have run first.
        loadingView.cancelAnimation();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    @Override
    public void initData() {
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        loadingText = findViewById(R.id.tv_loading);
        loadingView = findViewById(R.id.loading_view);
        resultView = findViewById(R.id.tv_result);
        titleView.setText(title);
        descView.setText(description);

        // Falls back to the "no result" state unless an ad loads within 5 seconds.
        timer = RxTimerUtils.get();
        timer.timer(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                showNoResult();
            }

            @Override
            public void onComplete() {

            }
        });
        // The ad is requested right after the views are bound, so the fallback timer and the ad
        // race from the same moment.
        QuickManager.INSTANCE.watchInterstitialVideo(activityRef.get(), AdPlaceEnum.MiniEvent.getKey(), false, true, 0, new AdCallback3() {

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                // Stored so onAdClosed can pass it on. Before this runs, onAdClosed reports
                // nothing.
                TestInterstitialDialog.this.adInfo = adInfo;
                // Cancelling here keeps the 5-second fallback from switching a dialog whose ad did
                // show to the no-result state.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onAdLoadError(WZAdError adError) {
                // Load errors and show errors both reach onAdFailed, so the listener cannot tell
                // them apart. The timer keeps running in this case, so the fallback can still
                // fire.
                if (adListener != null) {
                    adListener.onAdFailed(adError);
                }
            }

            @Override
            public void onAdClosed(long showTime) {
                // The watched interstitial's close asks for the test's result.
                if (adListener != null && adInfo != null) {
                    adListener.onAdReady(adInfo);
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdProgress(long progress) {

            }

            @Override
            public void onAdError(WZAdError wzAdError) {
                if (adListener != null) {
                    adListener.onAdFailed(wzAdError);
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
    }

    /**
     * Clears content and suffix so no amount from an earlier showResult stays visible. It also
     * removes and hides the loadingText button, so no reward claim can start from this state.
     */
    public void showNoResult() {
        hasResult = false;
        loadingView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        resultView.setPrefixText("暂无测试结果，请稍后再试。");

        resultView.setContentText("");
        resultView.setSuffixText("");
        loadingText.setOnClickListener(null);
        loadingText.setVisibility(View.GONE);
        closeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * For example, adp "X" and reward "0.5" show "X，获得" + "0.5" + "元". A null or empty adp falls
     * back to the generic prefix. rewardSign and adType are not shown; they ride on the click
     * listener and reach claimReward.
     */
    public void showResult(String adp, String reward, String rewardSign, int adType) {
        hasResult = true;
        loadingView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(adp)) {
            resultView.setPrefixText(adp + "，获得");
        } else {
            resultView.setPrefixText("恭喜获得");
        }
        resultView.setContentText(reward);
        resultView.setSuffixText("元");
        closeContainer.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setOnClickListener(new WatchVideoClickListener(this, rewardSign, adType));
    }

    /**
     * The observer is built on the calling thread, but the request is built and sent from
     * TaskRunner's IO thread. The QuickManager fields are read when that task runs, so they
     * reflect whatever ad QuickManager last recorded.
     */
    public void claimReward(String rewardsign, String uuid, int adType, int rewardBeh) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ToastUtils.toast(errMsg);
            }

            @Override
            public void onSuccess(ResultBean body) {
                super.onSuccess(body);
                // Only a non-error body whose payload parses into LuckyTestRewardBean closes the
                // dialog. A null bean or an error body leaves it open with a toast.
                if (!body.getError()) {
                    LuckyTestRewardBean rewardBean = body.getJavaBean(LuckyTestRewardBean.class);
                    if (rewardBean != null) {
                        TestInterstitialDialog.this.dismiss();
                        ToastUtils.toastReward(rewardBean.getReward(), 2000);
                        UserManager.getInstance().updateUserInfo();
                    } else {
                        ToastUtils.toast("暂无奖励");
                    }
                } else {
                    ToastUtils.toast(body.getMsg());
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("rewardSign", rewardsign);
                params.put("uuid", uuid);
                params.put("adType", adType);
                // ecpm is encoded on its own here, and then the whole map is encoded again by
                // encodeParams.
                params.put("ecpm", RequestParams.encodeValue(QuickManager.INSTANCE.ecpm));
                // rewardBeh comes from WatchVideoCallback as 1 on a successful reward status and 0
                // otherwise.
                params.put("rewardBeh", rewardBeh);
                params.put("segmentName", QuickManager.INSTANCE.segmentName);
                params.put("adp", QuickManager.INSTANCE.adp);
                params.put("placeId", QuickManager.INSTANCE.placeId);
                params.put("requestId", QuickManager.INSTANCE.requestId);
                params.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).luckGetReward(RequestParams.encodeParams(params)), commonObserver);
            }
        });

    }

    public void cancelTimer() {
        // timer stays null until initData runs, so a dismiss before that point does not fail here.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void setOnAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }
}
