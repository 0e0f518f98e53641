/*
 * Shows a centered dialog that cannot be cancelled by outside taps or the back key, with a test
 * title and description. It loads a banner ad at the bottom and later shows either a money result
 * with a claim button or an empty result once a five-second timer fires. Tapping the claim text
 * starts a rewarded video through QuickManager. The video's reward status triggers claimReward,
 * which sends signed ad and reward parameters from an IO task and, on success, dismisses the
 * dialog, shows the reward and refreshes the balance. Dismissing tears down the timer, listener,
 * animation and banner, then calls DialogApi.showActivityChap with the host activity.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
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
import java.util.Map;

public class TestBannerDialog extends BaseDialog {

    /**
     * Host activity, reused for the banner, for the rewarded video through getHostActivity, and
     * for showActivityChap on dismiss.
     */
    public Activity activity;
    public String title;
    public String desc;
    public TextView titleView;
    public TextView descView;
    public TextView loadingText;
    public LottieAnimationView loadingView;
    public MultipleTextView resultView;
    public ImageView closeIcon;
    public LinearLayout adLayout;
    public FrameLayout adContainer;
    /**
     * Assigned in initViews, so it is null until onStart runs; cancelTimer checks for that.
     */
    public RxTimerUtils countdownTimer;
    /**
     * True from showResult until a later showEmptyResult; isResultShown reports it.
     */
    public boolean hasResult;
    /**
     * Optional receiver of banner events, set through setOnAdListener and cleared on dismiss;
     * every banner callback null-checks it, so events after dismissal are dropped.
     */
    public AdDialog.AdListener2 adListener;

    public TestBannerDialog(Activity activity, String title, String desc) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public void onStart() {
        super.onStart();
        // View fields are assigned here, not in onCreate, so showResult and showEmptyResult need
        // the dialog to have started before they are called.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_banner_test);
        // Together with setCancelable(false), the dialog closes only through dismiss, which the
        // close icon or a successful claim calls.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        loadingText = findViewById(R.id.tv_loading);
        loadingView = findViewById(R.id.loading_view);
        resultView = findViewById(R.id.tv_result);
        closeIcon = findViewById(R.id.iv_close);
        adLayout = findViewById(R.id.ll_ad);
        adContainer = findViewById(R.id.ad_container);

        titleView.setText(title);
        descView.setText(desc);

        // Show an empty result if nothing arrived within 5 seconds
        countdownTimer = RxTimerUtils.get();
        // doNext runs once when the 5000 ms timer fires, and onComplete does nothing.
        countdownTimer.timer(5000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void onComplete() {
            }

            @Override
            public void doNext(long number) {
                showEmptyResult();
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The banner renders into adContainer for the DialogBottom place; its wrapper adLayout is
        // made visible only in onAdLoaded.
        QuickManager.INSTANCE.showBannerAd(activity, adContainer, AdPlaceEnum.DialogBottom.getKey(), 0,
                new AdCallback3() {
                    @Override
                    public void onAdTick(long l) {
                    }

                    // Forwards the shown ad's info so the listener can read it; onAdShow has no
                    // info and is left empty.
                    @Override
                    public void onAdShown(WzAdInfo wzAdInfo) {
                        if (adListener != null) {
                            adListener.onAdReady(wzAdInfo);
                        }
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdProgress(long l) {
                    }

                    @Override
                    public void onAdLoaded() {
                        adLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoadError(WZAdError wzAdError) {
                        if (adListener != null) {
                            adListener.onAdFailed(wzAdError);
                        }
                    }

                    // Load failures and display failures both reach the same onAdFailed, so the
                    // listener cannot tell them apart.
                    @Override
                    public void onAdError(WZAdError wzAdError) {
                        if (adListener != null) {
                            adListener.onAdFailed(wzAdError);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
    }

    /**
     * Example: type "A" and value "0.5" give prefix "A，获得", content "0.5" and suffix "元"; with an
     * empty type the fixed congratulation prefix is used instead.
     */
    public void showResult(String type, String value, String rewardSign, int adType) {
        hasResult = true;
        loadingView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(type)) {
            resultView.setPrefixText(type + "，获得");
        } else {
            resultView.setPrefixText("恭喜获得");
        }
        resultView.setContentText(value);
        resultView.setSuffixText("元");
        closeIcon.setVisibility(View.VISIBLE);
        // loadingText becomes the claim button; a new listener replaces any earlier one, so only
        // the latest rewardSign and adType are claimed.
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setOnClickListener(new RewardClickListener(this, rewardSign, adType));
    }

    /**
     * This resets hasResult and hides loadingText, so no claim button stays from an earlier result.
     */
    public void showEmptyResult() {
        hasResult = false;
        loadingView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        resultView.setPrefixText("暂无测试结果，请稍后再试。");
        resultView.setContentText("");
        resultView.setSuffixText("");
        loadingText.setOnClickListener(null);
        loadingText.setVisibility(View.GONE);
        closeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * rewardBehavior arrives as 1 when the video reported a successful reward and 0 otherwise;
     * uuid is the QuickManager uuid read when the callback fired.
     */
    public void claimReward(final String rewardSign, final String uuid, final int adType, final int rewardBehavior) {

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                ToastUtils.toast(errMsg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A non-error response with no parseable reward bean only shows a no-reward toast
                // and leaves the dialog open.
                if (!resultBean.getError()) {
                    LuckyTestRewardBean javaBean = resultBean.getJavaBean(LuckyTestRewardBean.class);
                    if (javaBean != null) {
                        // Dismissing here also destroys the banner and calls showActivityChap,
                        // before the reward toast and the balance refresh.
                        TestBannerDialog.this.dismiss();
                        ToastUtils.toastReward(javaBean.getReward(), 2000);
                        UserManager.getInstance().refreshBalance();
                    } else {
                        ToastUtils.toast("暂无奖励");
                    }
                } else {
                    ToastUtils.toast(resultBean.getMsg());
                }
            }
        };
        // The request is built on an IO thread; the ecpm, segment, placement and request fields
        // are read from QuickManager at that moment, so they describe whatever ad it last
        // recorded.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("rewardSign", rewardSign);
                params.put("uuid", uuid);
                params.put("adType", adType);
                params.put("ecpm", RequestParams.formatEcpm(QuickManager.INSTANCE.ecpm));
                params.put("rewardBeh", rewardBehavior);
                params.put("segmentName", QuickManager.INSTANCE.segmentName);
                params.put("adp", QuickManager.INSTANCE.adp);
                params.put("placeId", QuickManager.INSTANCE.placeId);
                params.put("requestId", QuickManager.INSTANCE.requestId);
                params.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);
                // signParams covers the whole map, so adding, renaming or removing a key changes
                // the signed payload the server checks.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).luckGetReward(RequestParams.signParams(params)), commonObserver);
            }
        });
    }

    public boolean isResultShown() {
        return hasResult;
    }

    public void setOnAdListener(AdDialog.AdListener2 listener2) {
        this.adListener = listener2;
    }

    /**
     * The null check lets this run before onStart has created the timer.
     */
    public void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first; the cleanup after it cancels the timer, so it cannot call
        // showEmptyResult on the dismissed dialog.
        super.dismiss();
        cancelTimer();
        adListener = null;
        loadingView.cancelAnimation();
        QuickManager.INSTANCE.destroyBanner(adContainer);
        DialogApi.getInstance().showActivityChap(activity);
    }

    /**
     * The class is static and holds the dialog explicitly, and the dialog is read through
     * getHostActivity rather than an implicit outer reference.
     */
    private static class RewardClickListener implements View.OnClickListener {
        private final TestBannerDialog dialog;
        private final String rewardSign;
        private final int adType;

        public RewardClickListener(TestBannerDialog dialog, String rewardSign, int adType) {
            this.dialog = dialog;
            this.rewardSign = rewardSign;
            this.adType = adType;
        }

        @Override
        public void onClick(View view) {
            // Without a reward sign, no video starts and nothing is claimed.
            if (TextUtils.isEmpty(rewardSign)) {
                ToastUtils.toast("暂无奖励");
                return;
            }

            // The outcome returns only through RewardVideoCallback.onRewardStatus; the other
            // callbacks are ignored.
            QuickManager.INSTANCE.start(
                    getHostActivity(dialog),
                    2,
                    "OPERATE_WATCH_VIDEO",
                    AdPlaceEnum.MiniEvent.getKey(),
                    new RewardVideoCallback(this));
        }

        private static class RewardVideoCallback implements QuickManager.QuickCallback {
            private final RewardClickListener clickListener;

            public RewardVideoCallback(RewardClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onRewardStatus(boolean success) {
                // A claim is sent whether or not the reward succeeded; the success flag only sets
                // rewardBeh to 1 or 0.
                clickListener.dialog.claimReward(
                        clickListener.rewardSign,
                        QuickManager.INSTANCE.uuid,
                        clickListener.adType,
                        success ? 1 : 0
                );
            }

            /**
             * Failures send no claim and leave the dialog with its claim button still active, so
             * the user can tap again.
             */
            @Override
            public void onFail(String code, String message) { /*忽略*/ }

            @Override
            public void onVideoPlayComplete() { /*忽略*/ }

            @Override
            public void onAdInfo(WzAdInfo adInfo) { /*忽略*/ }

            @Override
            public void onSuccess(String result) { /*忽略*/ }
        }
    }

    /**
     * Static accessor used by the nested static listener to reach the host activity.
     */
    public static Activity getHostActivity(TestBannerDialog outer) {
        return outer.activity;
    }

    public static LinearLayout getAdLayout(TestBannerDialog outer) {
        return outer.adLayout;
    }
}
