/*
 * Shows a dialog with a row of timed reward boxes along a progress bar, a bottom ad and a button
 * that plays a reward video under a cooldown and a daily limit. The bar follows ticks from the
 * shared TimerManager: initBoxes registers progressListener and the dismiss listener removes it
 * again. The video button and updateCountdown compute the same cooldown, the interval minus the
 * time since the last watch saved in SPUtils. The daily play count and the limit flag are kept
 * through TodaySpUtils under the two key fields.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.view.VideoOnlineBox;
import com.lanmelor.UserManager;
import com.lanmelor.TimerManager;
import com.lanmelor.Task;
import com.lanmelor.SdkConfigManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 定时器看视频宝箱dialog
 */
public class VideoOnlineBoxDialog extends BaseDialog {
    public RelativeLayout onlineContainer;
    public RelativeLayout adContainer;
    public final String playCountKey = "sp_video_online_play_count";
    public final String playLimitKey = "sp_video_online_play_limit";
    public TextView playVideoText;
    public LinearLayout closeIcon;
    public MultipleTextView countDownText;
    public WeakReference<Activity> activityRef;
    public RxTimerUtils countdownTimer;
    public ProgressBar progressBar;
    public List<NewDynamicConfig.VideoOnlineBox> videoOnlineBoxes;
    public String rewardType = "video_online";
    /**
     * Treated as milliseconds, because it is compared with a difference of
     * System.currentTimeMillis values.
     */
    public long videoIntervalTime = SdkConfigManager.getInstance().getConfig().getVideoIntervalTime();
    /**
     * Today's completed video plays, loaded in the constructor and raised by one after each
     * successful reward.
     */
    public int playCount = 0;
    public HorizontalScrollView scrollView;

    /**
     * Makes initBoxes scroll to only the first claimable box, even when several boxes qualify.
     */
    public boolean scrollPending = false;

    /**
     * activityRef and playCount are set before initView because initView and initBoxes already use
     * them. progressListener is a field initializer, so it is non-null by the time initBoxes
     * registers it from here.
     */
    public VideoOnlineBoxDialog(Activity context,List<NewDynamicConfig.VideoOnlineBox> videoOnlineBoxes) {
        super(context, 0);
        this.videoOnlineBoxes = videoOnlineBoxes;
        activityRef = new WeakReference<>(context);
        countdownTimer = RxTimerUtils.get();
        playCount = TodaySpUtils.getInt(playCountKey,0);
        initView();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setWindowGravityAndWidth(Gravity.CENTER, 1.0);
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.layout_video_online_reward_box, null);
        setContentView(inflate);

        onlineContainer = inflate.findViewById(R.id.rl_online_container);
        adContainer = inflate.findViewById(R.id.ad_container);
        progressBar = inflate.findViewById(R.id.pb_online_progress);
        scrollView = inflate.findViewById(R.id.scroll);
        closeIcon = inflate.findViewById(R.id.ll_video_play);
        playVideoText = inflate.findViewById(R.id.tv_play_video);
        countDownText = inflate.findViewById(R.id.mtv_count_down);

        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        initBoxes();

        // TimerManager keeps its listeners, so progressListener must be removed on dismiss or it
        // would keep updating this dialog's bar.
        OnDismissListener onDismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (progressListener != null) {
                    TimerManager.instance().removeListener(progressListener);
                }
            }
        };
        setOnDismissListener(onDismissListener);
        // Sets the button to countdown or play state as soon as the dialog opens.
        updateCountdown();
        // Fills adContainer with one info-flow ad at the dialog-bottom place, sized 280 by 92 dp.
        QuickManager.INSTANCE.showRealTimeInfoFlow((Activity) activityRef.get(), adContainer, AdPlaceEnum.DialogBottom.getKey(), 1, new Size(getContext().getResources().getDimensionPixelSize(R.dimen.dp_280), getContext().getResources().getDimensionPixelSize(R.dimen.dp_92)), 0, null);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Once the daily limit flag is set, every later tap only shows a toast until the
                // stored day changes.
                if (TodaySpUtils.getBoolean(playLimitKey,false)){
                    ToastUtils.toast("今日礼包已领完");
                    return;
                }
                // Same cooldown rule as updateCountdown. For example, with a 60000 ms interval and
                // a last watch 45000 ms ago, times is 15000 and the tap is ignored.
                long times = videoIntervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + rewardType, 0));
                if (times > 0) {
                    return;
                }
                DialogApi.getInstance().showTimerBonus((Activity) activityRef.get(), new DialogApi.BonusCallback() {
                    @Override
                    public void onSuccess() {
                        // Starts the new cooldown display first, then counts the play and
                        // refreshes the user's reward.
                        updateCountdown();
                        playCount += 1;
                        TodaySpUtils.putInt(playCountKey, playCount);
                        UserManager.getInstance().refreshReward();
                    }

                    @Override
                    public void onFail(String msg) {
                        // Only a failure whose message matches the reward-limit string sets the
                        // limit flag, and the button turns gray.
                        if (((Activity) activityRef.get()).getString(R.string.hzwz_text_reward_get_limit).equals(msg)) {
                            TodaySpUtils.putBoolean(playLimitKey,true);
                            closeIcon.setBackgroundResource(R.drawable.shape_video_r17_gray);
                        }
                    }

                    @Override
                    public void onSkip() {

                    }
                }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getSINGLEVIDEOGIFT()+"#"+(playCount+1), AdPlaceEnum.VideoReward.getKey());
            }
        });
    }

    /**
     * Needs a non-empty list. The last entry sets the bar maximum, and the bar is dp_112 wide per
     * box, so each box sits at one progress step.
     */
    public void initBoxes() {
        scrollPending = false;
        int count = videoOnlineBoxes.size();
        // With three boxes, the bar is three times dp_112 wide.
        progressBar.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_112) * count;
        progressBar.setMax((int) videoOnlineBoxes.get(count - 1).getTimeBoxSecond());
        // Applies the current timer value at once instead of waiting for the next tick.
        progressBar.setProgress(timeToProgress(TimerManager.instance().getCurrentTime()));
        TimerManager.instance().addListener(progressListener);
        for (int i = 0; i < count; i++) {
            View box = new VideoOnlineBox(activityRef.get(), videoOnlineBoxes.get(i).getTimeBoxSecond(), videoOnlineBoxes);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.dp_82), getContext().getResources().getDimensionPixelSize(R.dimen.dp_78));
            if (i == 0) {
                // Both margin formulas add dp_112 per box index to the same base of dp_71 (or
                // dp_30 plus dp_41), so box i lines up with the end of step i.
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_30) + getContext().getResources().getDimensionPixelSize(R.dimen.dp_41);
            } else {
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_71) + getContext().getResources().getDimensionPixelSize(R.dimen.dp_112) * i;
            }
            box.setLayoutParams(layoutParams);
            onlineContainer.addView(box);
            long times = videoOnlineBoxes.get(i).getTimeBoxSecond() - TimerManager.instance().getCurrentTime();
            long boxSecond = videoOnlineBoxes.get(i).getTimeBoxSecond();
            // A box is claimable when the timer has reached its seconds and no claimed flag is
            // stored under its seconds value.
            if ((times) <= 0 && !TodaySpUtils.getBoolean("sp_video_online_time_get"+boxSecond,false)){
                if (!scrollPending) {
                    scrollPending = true;
                    // Posted 100 ms later so the box has been laid out and getLeft returns its
                    // real position.
                    onlineContainer.postDelayed(new Task() {
                        @Override
                        public void work(Object... objects) {
                            scrollView.scrollTo(box.getLeft(), 0);
                            Log.e("TAG", "滑动到可领取位置: "+boxSecond );
                        }
                    },100);
                }
            }
        }
    }


    private void updateCountdown() {
        long spTime = SPUtils.getLong("loop_watch_reward_time_" + rewardType, 0);
        long times = videoIntervalTime - (System.currentTimeMillis() - spTime);
        boolean isLimit = TodaySpUtils.getBoolean(playLimitKey,false);
        if (times > 0 && !isLimit ) {
            countDownText.setVisibility(View.VISIBLE);
            // Integer division drops the remainder, so 9999 ms shows as "09s".
            long second = times / 1000;
            String text = second + "s";
            if (second < 10) {
                text = "0" + second + "s";
            }
            countDownText.setContentText(text);
            playVideoText.setVisibility(View.GONE);
            // Cancels any running countdown so two countdowns never write to the same text.
            countdownTimer.cancel();
            countdownTimer.countdown(times, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    long sec = number / 1000;
                    String text = sec + "s";
                    if (sec < 10) {
                        text = "0" + sec + "s";
                    }
                    countDownText.setContentText(text);
                }

                @Override
                public void onComplete() {
                    // When the countdown ends, the play label comes back without reading the
                    // preferences again.
                    countDownText.setVisibility(View.GONE);
                    playVideoText.setVisibility(View.VISIBLE);
                }
            });
        } else {
            countDownText.setVisibility(View.GONE);
            playVideoText.setVisibility(View.VISIBLE);
        }
        // Checked separately because the gray background also applies when no countdown is shown.
        if (isLimit){
            closeIcon.setBackgroundResource(R.drawable.shape_video_r17_gray);
        }
    }

    public TimerManager.TimerListener progressListener = new TimerManager.TimerListener() {
        @Override
        public void onTick(long progress) {
            if (progressBar != null) {
                // Ticks carry the raw timer value, which must be mapped onto the bar's evenly
                // spaced box steps.
                progress = timeToProgress(progress);
                progressBar.setProgress((int) progress);
            }
        }
    };

    /**
     * Maps elapsed seconds so that each box interval fills an equal share of the bar. For boxes at
     * 60, 180 and 300, the step is 100. An input of 30 gives 30/60*100 = 50, and 120 gives 100 +
     * (120-60)/(180-60)*100 = 150.
     */
    public final int timeToProgress(long progress) {
        float progressStep = videoOnlineBoxes.get(videoOnlineBoxes.size() - 1).getTimeBoxSecond() * 1.0F / videoOnlineBoxes.size();
        NewDynamicConfig.VideoOnlineBox boxInfo = null;

        int lastBoxIndex = 0;
        for (int i = 0; i < videoOnlineBoxes.size(); i++) {
            NewDynamicConfig.VideoOnlineBox box = videoOnlineBoxes.get(i);
            // The first box whose threshold is still ahead decides the segment, so the entries are
            // read as increasing thresholds.
            if (progress < box.getTimeBoxSecond()) {
                boxInfo = box;
                lastBoxIndex = i;
                break;
            }
        }
        if (boxInfo == null) {
            // At or past the last box, the raw value is returned. It is at least the bar maximum,
            // and ProgressBar clamps it to the maximum.
            return (int) progress;
        }
        try {
            if (lastBoxIndex == 0) {
                return (int) (progress * 1.0F / boxInfo.getTimeBoxSecond() * progressStep);
            } else if (lastBoxIndex < videoOnlineBoxes.size()) {
                return (int) (lastBoxIndex * progressStep + ((progress - videoOnlineBoxes.get(lastBoxIndex - 1).getTimeBoxSecond()) * 1.0F / (boxInfo.getTimeBoxSecond() - videoOnlineBoxes.get(lastBoxIndex - 1).getTimeBoxSecond()) * progressStep));
            } else {
                return progressBar.getMax();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) progress;
    }
    @Override
    public void dismiss() {
        // The countdown timer is cancelled here because the dismiss listener only removes the
        // progress listener.
        super.dismiss();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
