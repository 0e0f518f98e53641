/*
 * Runs a floating window that stays hidden until a configured delay passes, then shows for 30
 * seconds with a draining progress bar and a seconds-left label, then hides and schedules its next
 * appearance. Two timers share mNowTime. The show timer counts up to mShowTime, then
 * startCountDownTimer cancels it and counts up to mHideTime. When that expires, today's show count
 * goes up and startTimer runs again, so each later appearance waits one more mDlayedTime. A click
 * opens a timed bonus video, and every outcome of it resumes the countdown. initView starts the
 * cycle, so the views must be bound before startTimer runs.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;
import com.hz.wzsdk.core.ui.dialog.WzTianJiangDialog;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.RewardView;

public class TianJiangWindowView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver, RewardView {
    public enum RedState {
        GUIDE,
        END,
        COUNTDOWN,
        LOADING,
        LIMIT
    }

    protected LottieAnimationView mLavBgAnim;
    private RedState redState = RedState.COUNTDOWN;
    private boolean isForceHide = false;
    private WzTianJiangDialog mTianJiangDialog;
    /**
     * Registers this window for network callbacks. Appending tag to the prefix gives each window
     * its own daily show counter in TodaySpUtils.
     */
    public TianJiangWindowView(Activity context,String tag) {
        super(context);
        NetworkUtils.addNetworkChangeObserver(this);
        mTodaySpTag = "tianjiang"+tag;
        mActivity = context;
    }

    @Override
    public boolean needLifeCycle() {
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Both timers are cancelled and nulled here, so the next startTimer or startCountDownTimer
     * call builds a fresh one.
     */
    @Override
    public void onPause() {
        Log.e("pgaipcbqgamewindow","onPause--->暂停");
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mRxTimerUtils = null;
        }
        if (mCountDOwnRxTimerUtils != null) {
            mCountDOwnRxTimerUtils.cancel();
            mCountDOwnRxTimerUtils = null;
        }
    }

    @Override
    public void onDestroy() {
        remove();
    }

    @Override
    public void onConnect(boolean iswifi) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public int getLayout() {
        return R.layout.layout_window_tianjiang;
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {

    }

    @Override
    public void initView() {
        mRlFloatMain = mFloatView.findViewById(R.id.rl_tianjiang_float_main);
        mProgressBar = mFloatView.findViewById(R.id.pb_tianjiang_home_progress);
        mLavBgAnim = mFloatView.findViewById(R.id.lav_tianjiang_float_redbg);
        mTvCountDown = mFloatView.findViewById(R.id.tv_tianjiang_title);
        mProgressBar.setProgress(0);
        // This must follow the view lookups, because the timer callbacks touch mRlFloatMain,
        // mTvCountDown and mProgressBar.
        startTimer();
    }

    @Override
    public void initData() {
        // The visible countdown is cancelled before the video opens; the bonus callbacks restart
        // it.
        setOnClickListener(v -> {
            if (mCountDOwnRxTimerUtils != null) {
                mCountDOwnRxTimerUtils.cancel();
            }
            // Resetting today's count to 0 makes the next startTimer wait only the base show time,
            // without the accumulated delays.
            TodaySpUtils.putInt(mTodaySpTag , 0);
            watchVideo();
        });
    }

    @Override
    public void getRedInfoResult(RedFloatWindowBean result) {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean bean, int total) {
        // a missing bean or limit flag 1 / 2 puts the window into the limit state
        if (bean != null && bean.getLimitFlag() != 1 && bean.getLimitFlag() != 2) {
            return;
        }
        redState = RedState.LIMIT;
    }

    @Override
    public void addEventResult(boolean isSuccess) {

    }
    private Activity mActivity;
    private TextView mTvCountDown;
    private ProgressBar mProgressBar;
    private RxTimerUtils mRxTimerUtils, mCountDOwnRxTimerUtils;
    private RelativeLayout mRlFloatMain;
    private boolean mIsAuthClose;
    public String mTodaySpTag;
    /**
     * Both values are taken from config only when a positive show time is set. Otherwise both
     * become 0, and startTimer then schedules nothing.
     */
    private void initDynamicConfig() {
        NewDynamicConfig dyCfg = DynamicConfigManager.getInstance().getConfig();
        if (dyCfg != null && dyCfg.getAppIn() != null && dyCfg.getAppIn().getTianJiangBox()!=null&&dyCfg.getAppIn().getTianJiangBox().getShowTime()>0){
            mShowTime = dyCfg.getAppIn().getTianJiangBox().getShowTime();
            mDlayedTime = dyCfg.getAppIn().getTianJiangBox().getDelayedTime();
        }else {
            mShowTime = 0;
            mDlayedTime = 0;
        }
    }
    /**
     * Held per instance, so each window keeps its own; startTimer reloads them from config before
     * adding the per-day delay.
     */
    private long mShowTime;
    private long mDlayedTime;
    private long mNowTime = 0;
    private long mHideTime = 30 * 1000;

    public void startTimer() {
        initDynamicConfig();
        // This per-day flag is set by watchVideo's onFail when the reward limit message comes
        // back; once true, no timer is started for the rest of the day.
        boolean isLimit = TodaySpUtils.getBoolean(ContentConfig.mBaseFinalBean.getRewardpoints().getTianJiangAward(), false);
        if (mShowTime > 0&&!isLimit) {
            Log.e("pgaipctianjiang", "sptag-->" + mTodaySpTag);
            Log.e("pgaipctianjiang", "mShowTime-->" + mShowTime);
            Log.e("pgaipctianjiang", "mDlayedTime-->" + mDlayedTime);
            // When startTimer is reached from the countdown's expiry, the countdown timer still
            // exists, so this is what zeroes mNowTime before counting up again.
            if (mCountDOwnRxTimerUtils != null) {
                mCountDOwnRxTimerUtils.cancel();
                mNowTime = 0;
            }
            int mTodayShowCount = TodaySpUtils.getInt(mTodaySpTag, 0);
            if(mTodayShowCount>0){
                // Example: base 60000 ms, delay 10000 ms and 2 earlier shows today give 60000 + 2
                // × 10000 = 80000 ms, so the window appears on the 80th one-second tick.
                mShowTime = mShowTime + mTodayShowCount*mDlayedTime;
            }
            Log.e("pgaipctianjiang", "mShowTime-->" + mShowTime +"  -- "+mTodayShowCount);
            if (mRxTimerUtils == null) {
                mRxTimerUtils = RxTimerUtils.get();
            }
            mRxTimerUtils.cancel();
            mRxTimerUtils.interval(1000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    mNowTime += 1000;
                    // startCountDownTimer cancels this timer, so the show path runs only once per
                    // cycle.
                    if (mNowTime >= mShowTime) {
                        show();
                        mRlFloatMain.setVisibility(View.VISIBLE);
                        startCountDownTimer();
                    } else {
                        mRlFloatMain.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onComplete() {

                }
            });
        } else {
            Log.e("pgaipctianjiang", "mShowTime-->" + mShowTime + "  ---limit-- " + isLimit);
        }
    }

    /**
     * Only the hand-off from the show timer resets mHideTime and mNowTime. A later call, for
     * example from a bonus callback, finds mRxTimerUtils already null, so the countdown resumes
     * from the current mNowTime rather than restarting at 30 seconds.
     */
    private void startCountDownTimer() {
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mHideTime = 30 * 1000;
            mNowTime = 0;
            mTvCountDown.setText(mHideTime / 1000 + "秒后隐藏");
            mProgressBar.setProgress(100);
            mRxTimerUtils = null;
        }
        if (mCountDOwnRxTimerUtils == null) {
            mCountDOwnRxTimerUtils = RxTimerUtils.get();
        }
        mCountDOwnRxTimerUtils.cancel();
        mCountDOwnRxTimerUtils.interval(1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                mNowTime += 1000;
                if (mNowTime < mHideTime) {
                    mRlFloatMain.setVisibility(View.VISIBLE);
                    mTvCountDown.setText((mHideTime - mNowTime) / 1000 + "秒后隐藏");
                    // Example: with mNowTime 6000 and mHideTime 30000, the label shows 24 seconds
                    // and the bar shows 100 − 6000×100/30000 = 80.
                    mProgressBar.setProgress(100 - (int) (mNowTime * 100 / mHideTime));
                } else {
                    mProgressBar.setProgress(0);
                    mTvCountDown.setText("0"+ "秒后隐藏");
                    hide();
                    // Counting this completed showing lengthens the wait that startTimer computes
                    // next.
                    int mTodayShowCount = TodaySpUtils.getInt(mTodaySpTag, 0);
                    TodaySpUtils.putInt(mTodaySpTag , mTodayShowCount + 1);
                    startTimer();
                }
            }
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onRequestError(String message) {
    }

    /**
     * Passes the award key with "#1" appended and the float-ball ad place. Skip, failure and
     * success all resume the countdown.
     */
    public void watchVideo() {
        String adPlaceId = AdPlaceEnum.FloatBall.getKey();
        DialogApi.getInstance().showTimerBonus(mActivity, new DialogApi.BonusCallback() {
                    @Override
                    public void onSkip() {
                        startCountDownTimer();
                    }
                    @Override
                    public void onFail(String msg) {
                        startCountDownTimer();
                        // Only an exact match with the reward-limit string sets the daily flag
                        // that startTimer checks.
                        if (mActivity.getString(R.string.hzwz_text_reward_get_limit).equals(msg)) {
                            TodaySpUtils.putBoolean(ContentConfig.mBaseFinalBean.getRewardpoints().getTianJiangAward(), true);
                        }
                    }
                    @Override
                    public void onSuccess() {
                        startCountDownTimer();
                    }
                }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getTianJiangAward() + "#1",
                adPlaceId);
    }
}
