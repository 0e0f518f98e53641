/*
 * Shows a reward card where the user watches a rewarded video for a fixed gold amount. A daily
 * limit flag and a per-location cooldown gate the video. initData binds the views, fills the gold
 * text and calls refreshRewardState. refreshRewardState then marks the day as finished, runs a
 * seconds countdown until the cooldown ends, or shows the claim label. The click handler in
 * initViews repeats the same checks before starting the video through QuickManager. The cooldown
 * comes from a timestamp read from SPUtils under a key built from hzAdLocation, and results go
 * back to the caller through SingleActivityRewardListener.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.lanmelor.AdLogger;
import com.lanmelor.SdkConfigManager;

public class SingleActivityRewardDialog extends AdDialog {
    public RelativeLayout signInLayout;
    public TextView titleText;
    public TextView signInText;
    public TextView watchCountText;
    public MultipleTextView goldText;

    public SingleActivityRewardListener callback;
    public Activity activity;
    public RxTimerUtils timer;
    public String hzAdLocation;
    public final String logTag = "SingleActivityReward";
    /**
     * Read once when the dialog is built. It is used as milliseconds, because it is compared with
     * differences of System.currentTimeMillis and divided by 1000 for display.
     */
    public long videoIntervalTime = SdkConfigManager.getInstance().getConfig().getVideoIntervalTime();
    public String gold;
    public boolean isLimit; // 今日活动是否已结束

    public void setCallback(SingleActivityRewardListener singleActivityRewardListener) {
        this.callback = singleActivityRewardListener;
    }

    /**
     * The gold text is shown exactly as passed in. isLimit is fixed for the life of the dialog,
     * because nothing here recomputes it.
     */
    public SingleActivityRewardDialog(Activity activity, String hzAdLocation, String gold, boolean isLimit) {
        super(activity);
        this.activity = activity;
        this.hzAdLocation = hzAdLocation;
        this.isLimit = isLimit;

        this.gold = gold;

        // Back press and outside touches cannot close the dialog, so it closes through dismiss,
        // for example when ad info arrives for the started video.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setWindowParams(Gravity.CENTER, 0.95f);
        timer = RxTimerUtils.get();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_single_activity_reward;
    }

    @Override
    public void initViews() {
        // signInLayout is assigned in initData, so this listener needs initData to have run first.
        signInLayout.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }

            if (isLimit) {
                ToastUtils.toast("今日活动已结束，请明日再来");
                return;
            }

            // Example: with a 30000 ms interval and a last watch 10000 ms ago, this is 20000, so
            // the tap is refused. With no stored time, the default 0 makes the elapsed time huge
            // and the result negative, so the first watch is allowed.
            long leftVideoTime = videoIntervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + hzAdLocation, 0));

            AdLogger.logDebug(logTag, "-----leftTime-----: " + leftVideoTime);

            if (leftVideoTime > 0) {
                ToastUtils.toast("视频准备中，请稍后再试");
                return;
            }

            watchVideo(hzAdLocation);
        });
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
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
     * Cancels the countdown so it stops writing into the views of a closed dialog, then tells the
     * listener. callback is not cleared, so a reward result can still reach the listener
     * afterwards.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }

        if (callback != null) {
            callback.onDialogDismiss();
        }
    }

    @Override
    public void initData() {
        titleText = findViewById(R.id.tv_title);
        signInLayout = findViewById(R.id.rl_sign_in);
        signInText = findViewById(R.id.tv_sign_in);
        watchCountText = findViewById(R.id.tv_watch_count);

        goldText = findViewById(R.id.tv_gold);
        goldText.setContentText(gold);

        refreshRewardState();
    }

    /**
     * The click handler passes hzAdLocation as funcParam, so both location arguments to
     * QuickManager carry the same value.
     */
    public void watchVideo(String funcParam) {
        QuickManager.INSTANCE.start(activity, 2, "OPERATE_WATCH_VIDEO", funcParam, hzAdLocation, new QuickManager.QuickCallback() {

            @Override
            public void onFail(String modOpt, String msg) {
                AdLogger.logError("TAG", "onFail: " + msg);
            }

            @Override
            public void onRewardStatus(boolean isReward) {

                // Reads ecpm, uuid and segmentName from QuickManager's shared fields at the moment
                // the status arrives and forwards them with the reward flag.
                String ecpm = QuickManager.INSTANCE.ecpm;
                String uuid = QuickManager.INSTANCE.uuid;
                String segmentName = QuickManager.INSTANCE.segmentName;
                AdLogger.logError(logTag, "ecpm: " + ecpm + "==uuid:" + uuid + "==adLocation:" + hzAdLocation);
                if (callback != null) {
                    callback.onRewardResult(ecpm, uuid, hzAdLocation, isReward, segmentName);
                }
            }

            @Override
            public void onSuccess(String modOpt) {

            }

            @Override
            public void onAdInfo(WzAdInfo wzAdInfo) {
                // 结束当前弹窗
                dismiss();
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });

    }

    public interface SingleActivityRewardListener {
        void onRewardResult(String ecpm, String uuid, String adLocation, boolean isReward, String segmentName);

        void onDialogDismiss();
    }

    public final void refreshRewardState() {
        // Uses the same cooldown formula as the click handler, so the label and the tap check
        // agree.
        long leftVideoTime = videoIntervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + hzAdLocation, 0));
        AdLogger.logDebug(logTag, "-----leftTime-----: " + leftVideoTime);
        // When the day is over, the claim area is dimmed to 30% and says to come back tomorrow. It
        // stays clickable, so a tap shows a toast explaining why.
        if (isLimit) {
            signInLayout.setAlpha(0.3f);
            watchCountText.setVisibility(View.VISIBLE);
            watchCountText.setText("明日再来");

            signInText.setVisibility(View.GONE);
        } else {
            if (leftVideoTime > 0) {
                watchCountText.setVisibility(View.VISIBLE);
                signInText.setVisibility(View.GONE);

                // Integer division truncates, so 1 to 999 ms left would read as 0 seconds, and
                // that case is shown as 1 second instead. Example: 20500 ms left shows 20.
                long leftSecond = leftVideoTime / 1000;
                String watchCountStr = leftSecond + "秒后领取";
                if (leftSecond == 0) {
                    watchCountStr = "1秒后领取";
                }
                watchCountText.setText(watchCountStr);

                // Cancels any running countdown first, so two countdowns never write to the same
                // label.
                timer.cancel();
                timer.countdown(leftVideoTime, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long time) {
                        long second = time / 1000;
                        String watchCountStr = second + "秒后领取";
                        watchCountText.setText(watchCountStr);
                    }

                    @Override
                    public void onComplete() {
                        watchCountText.setVisibility(View.GONE);
                        signInText.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                watchCountText.setVisibility(View.GONE);
                signInText.setVisibility(View.VISIBLE);
            }
        }
    }
}
