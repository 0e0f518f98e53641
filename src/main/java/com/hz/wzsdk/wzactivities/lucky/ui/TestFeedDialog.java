/*
 * Shows a dialog that waits for a test result, then shows either a reward amount with a claim
 * button or a no-result message. initData binds the views and starts a five-second timer.
 * showReward cancels that timer, and if the timer fires first it calls showNoResult. The claim
 * button plays a video through RewardClickListener, and the ad callback then calls requestReward.
 * requestReward sends the ad and reward details on an IO thread and dismisses the dialog when a
 * reward comes back.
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
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestRewardBean;
import com.lanmelor.RequestParams;
import com.lanmelor.TaskRunner;
import com.lanmelor.UserManager;
import com.lanmelor.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class TestFeedDialog extends AdDialog {

    public TextView titleView, descView, loadingText;
    public LottieAnimationView loadingView;
    public MultipleTextView resultView;
    public String descText, titleText;

    public Activity activity;

    /**
     * Title and description are only stored here and applied in initData once the views exist.
     * Neither an outside touch nor a back press can close the dialog.
     */
    public TestFeedDialog(Activity activity, String title, String desc) {
        super(activity);
        this.activity = activity;
        titleText = title;
        descText = desc;
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    /**
     * RewardClickListener uses this static accessor to get the host activity before it starts the
     * video.
     */
    public static Activity getActivity(TestFeedDialog dialog) {
        return dialog.activity;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_lucky_feed_test;
    }

    @Override
    public void initViews() {

    }

    /**
     * initViews is empty and the views are looked up here, so every view field stays null until
     * initData has run.
     */
    @Override
    public void initData() {
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        loadingText = findViewById(R.id.tv_loading);
        loadingView = findViewById(R.id.loading_view);
        resultView = findViewById(R.id.tv_result);

        titleView.setText(titleText);
        descView.setText(descText);

        // Falls back to the "no result" state after 5 seconds
        rxTimer = RxTimerUtils.get();
        // Fires once after 5000 ms; showReward and dismiss() cancel it.
        rxTimer.timer(5000L, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long aLong) {
                showNoResult();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    public RxTimerUtils rxTimer;

    /**
     * Set to true by showReward and back to false by showNoResult; isResultShown reads it.
     */
    public boolean hasResult;

    public boolean isResultShown() {
        return hasResult;
    }

    /**
     * Cancelling the timer keeps showNoResult from running after the dialog is gone. The base
     * class's activity reference is then passed to DialogApi.showActivityChap.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelTimer();
        loadingView.cancelAnimation();
        DialogApi.getInstance().showActivityChap(activityRef.get());
    }

    /**
     * rxTimer is only assigned in initData, so it can still be null here.
     */
    public void cancelTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
        }
    }

    /**
     * The prefix uses name when it is present and a fixed phrase when it is not, and beh becomes
     * the amount. For example, name "A" and beh "0.3" give the prefix "A，获得", the content "0.3"
     * and the suffix "元". loadingText is reused as the claim button, and taskId becomes its reward
     * sign.
     */
    public void showReward(String name, String beh, String taskId, int adType) {
        hasResult = true;
        // Cancelling the timer stops the five-second fallback from replacing the reward that is
        // shown.
        cancelTimer();
        loadingView.setVisibility(View.GONE);

        descView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            resultView.setPrefixText(name + "，获得");
        } else {
            resultView.setPrefixText("恭喜获得");
        }
        resultView.setContentText(beh);
        resultView.setSuffixText("元");
        closeContainer.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setOnClickListener(new RewardClickListener(this, taskId, adType));
    }

    /**
     * Content and suffix are cleared so no earlier reward text stays on screen. Hiding loadingText
     * removes the claim button, so nothing can be claimed from this state.
     */
    public void showNoResult() {
        hasResult = false;
        loadingView.setVisibility(View.GONE);

        descView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        resultView.setPrefixText("暂无测试结果，请稍后再试。");
        resultView.setContentText("");
        resultView.setSuffixText("");
        closeContainer.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
    }

    /**
     * The observer is created on the calling thread, while the params map and the HTTP call are
     * built inside the IO task.
     */
    public void requestReward(String taskId, String uuid, int adType, int rewardBeh) {
        CommonObserver mCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Only a non-error result with a parsed bean dismisses the dialog, shows the
                // reward toast for 2000 ms and refreshes the user's reward. A null bean, a server
                // error or onFail only shows a toast and leaves the dialog open.
                if (!resultBean.getError()) {
                    LuckyTestRewardBean luckyTestRewardBean = resultBean.getJavaBean(LuckyTestRewardBean.class);
                    if (luckyTestRewardBean != null) {
                        TestFeedDialog.this.dismiss();
                        ToastUtils.toastReward(luckyTestRewardBean.getReward(), 2000);
                        UserManager.getInstance().refreshReward();
                    } else {
                        ToastUtils.toast("暂无奖励");
                    }
                } else {
                    ToastUtils.toast(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtils.toast(msg);
            }
        };

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // VideoAdCallback passes rewardBeh as 1 when the video reported a reward and 0
                // when it did not.
                HashMap<String, Object> params = new HashMap<>();
                params.put("rewardSign", taskId);
                params.put("uuid", uuid);
                params.put("adType", adType);
                // Only ecpm goes through RequestParams.encodeValue. Every QuickManager field is
                // read when the task runs, so the values describe whatever ad QuickManager holds
                // at that moment.
                params.put("ecpm", RequestParams.encodeValue(QuickManager.INSTANCE.ecpm));
                params.put("rewardBeh", rewardBeh);
                params.put("segmentName", QuickManager.INSTANCE.segmentName);
                params.put("adp", QuickManager.INSTANCE.adp);
                params.put("placeId", QuickManager.INSTANCE.placeId);
                params.put("requestId", QuickManager.INSTANCE.requestId);
                params.put("adProviderKey", QuickManager.INSTANCE.adProviderKey);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).luckGetReward(RequestParams.buildBody(params)), mCommonObserver);
            }
        });
    }
}
