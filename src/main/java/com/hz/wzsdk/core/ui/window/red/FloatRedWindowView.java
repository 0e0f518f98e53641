/*
 * Drives a floating red-envelope ball that fetches circle settings from a presenter, runs a
 * circular countdown on the progress bar, and lets the user tap to claim a reward once the
 * configured number of circles is done. Presenter answers arrive through the RewardNoticeView
 * callbacks, which move the shared redState field between COUNTDOWN, END, LOADING and LIMIT, and
 * that state decides what a tap does. Tip bubbles, Lottie animations and a floating "+amount" text
 * give feedback, and stored counters cap how often tips appear. Network reconnects, pause/resume
 * and show/hide event tags restart, pause or suppress the countdown.
 */
package com.hz.wzsdk.core.ui.window.red;

import android.animation.Animator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CircleProgressBar;
import com.hz.wzsdk.common.widget.MarqueeText;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.lanmelor.EventDispatcher;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.LintSuppress;
import com.lanmelor.RewardNoticeView;
import com.lanmelor.RewardPresenter;
import com.lanmelor.UserManager;

public class FloatRedWindowView extends BaseWindow implements RewardNoticeView, NetworkChangeReceiver.NetStateChangeObserver {

    protected CircleProgressBar progressBar;
    protected RoundImageView ivBg;
    protected ImageView avIcon;
    private MarqueeText mTvProgress;
    private TextView mTvAnimReward;
    private RelativeLayout mRlFloatHeader;
    private TextView mTvRedTip;
    private RelativeLayout mLlRedTip;

    /**
     * Looping-style reward animation shown while redState is END; a click cancels it and restores
     * avIcon.
     */
    protected LottieAnimationView ivAnim1;

    /**
     * Short per-circle animation; its end listener in initView hides it again and brings back
     * avIcon.
     */
    protected LottieAnimationView ivAnim2;

    /**
     * Guide animation paired with mTvTips; setType shows it and removeTips hides it.
     */
    protected LottieAnimationView ivAnim3;
    private TextView mTvTips;

    private int type;
    /**
     * Preference key counting completed rounds for the day, read by showTipOne and written by
     * recordTodayRoundTimes.
     */
    private final String TODAY_TIMES_KEY = "TODAYTIMES";
    private int tipShowTimes;
    private Activity activity;
    /**
     * Starts as LIMIT, so a tap before any data arrives goes to the click callback and triggers a
     * fresh fetch.
     */
    private RedState redState = RedState.LIMIT;

    private RedFloatWindowBean floatWindowBean;

    private OnRedWindowClickListener mCallback;
    /**
     * Rebuilt on every successful getRedInfoResult; null until the first one, which is why most
     * callers check it.
     */
    private CircleCountdownTimer mCircleControl;
    @FieldMarker
    private RewardPresenter mPresenter;


    public FloatRedWindowView(Activity activity) {
        super(activity);
        // Seeds the counter from storage so showTipOne's limit survives the window being recreated
        // on the same day.
        tipShowTimes = TodaySpUtils.getInt(TODAY_TIMES_KEY, 0);
        NetworkUtils.addNetworkChangeObserver(this);
        this.activity = activity;
    }

    public enum RedState {
        GUIDE,
        END,
        COUNTDOWN,
        LOADING,
        LIMIT
    }

    /**
     * Upper bound on completed rounds for which showTipOne still shows its tip.
     */
    private final int TODAY_MAX_TIPS = 5;

    @Override
    public int getLayout() {
        return R.layout.layout_window_red;
    }

    /**
     * Set only by the hide event tag; while true, show() does nothing, so other callers cannot
     * bring the ball back.
     */
    private boolean isForceHide = false;

    @Override
    public synchronized void show() {
        if (isForceHide) {
            return;
        }
        super.show();
        NetworkUtils.addNetworkChangeObserver(this);
    }

    @Override
    public void layout(WindowManager.LayoutParams mLayoutParams) {

    }

    @Override
    public void onConnect(boolean isWifi) {
        // After a reconnect the old countdown and animations are dropped and settings are fetched
        // again, which rebuilds the timer.
        if (mCircleControl != null) {
            mCircleControl.reset();
        }
        if (ivAnim1 != null) {
            ivAnim1.cancelAnimation();
        }
        if (ivAnim2 != null) {
            ivAnim2.cancelAnimation();
        }
        mPresenter.fetchRedInfo();
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void initView() {
        progressBar = mFloatView.findViewById(R.id.progress_bar);
        ivBg = mFloatView.findViewById(R.id.iv_bg);
        avIcon = mFloatView.findViewById(R.id.av_icon);
        mTvProgress = mFloatView.findViewById(R.id.tv_circle_progress);
        mTvAnimReward = mFloatView.findViewById(R.id.tv_reward_anim);
        mRlFloatHeader = mFloatView.findViewById(R.id.rl_float_header);
        mTvRedTip = mFloatView.findViewById(R.id.tv_red_tip);
        mLlRedTip = mFloatView.findViewById(R.id.ll_red_tip);
        ivAnim1 = mFloatView.findViewById(R.id.lav_anim_1);
        ivAnim2 = mFloatView.findViewById(R.id.lav_anim_2);
        ivAnim3 = mFloatView.findViewById(R.id.lav_anim_3);
        mTvTips = mFloatView.findViewById(R.id.tv_tips);
        // Tap handling depends on redState: END claims the reward, COUNTDOWN and LIMIT forward to
        // mCallback, and LOADING or GUIDE taps are ignored.
        setOnClickListener(new View.OnClickListener() {
            @LintSuppress("MissingPermission")
            @Override
            public void onClick(View view) {
                boolean isFastDoubleClick = ClickUtils.isFastDoubleClick(view);
                Log.e("红包悬浮球", "点击--->" + isFastDoubleClick + " redstate--->" + redState);
                // Fast repeated taps are dropped before any state change or stat is recorded.
                if (isFastDoubleClick) return;
                removeTips();
                if (redState == RedState.END) {
                    // Without a network the state stays END, so the user can tap again once
                    // online.
                    if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                        ToastUtils.toast(R.string.hzwz_tips_no_network);
                        return;
                    }
                    // Moving to LOADING before reporting makes further taps do nothing until a
                    // presenter callback sets a new state.
                    redState = RedState.LOADING;
                    ivAnim1.cancelAnimation();
                    ivAnim1.setVisibility(View.GONE);
                    avIcon.setVisibility(View.VISIBLE);
                    // Reports the turn count of the finished countdown; addEventResult then
                    // continues the claim when the report succeeds.
                    mPresenter.reportEvent(mCircleControl.currentTurns);
                    hideTip();
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.BIG_BALL_CLICK.key, "");
                } else if (redState == RedState.COUNTDOWN || redState == RedState.LIMIT) {
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.BALL_CLICK.key, "");
                    mCallback.onRedWindowClick(view);
                    if (redState == RedState.LIMIT) {
                        // In LIMIT the settings are fetched again, so a lifted limit can restart
                        // the countdown.
                        mPresenter.fetchRedInfo();
                    }
                }
            }
        });

        ivAnim2.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivAnim2.setVisibility(View.GONE);
                avIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void getRedInfoResult(RedFloatWindowBean result) {
        // A banned module wins over any server data: the ball stays in LIMIT with the "go earn
        // money" label and no timer is built.
        if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.FLOAT_RED)) {
            redState = RedState.LIMIT;
            mTvProgress.setText("去赚钱");
            hideTip();
            return;
        }
        // On a null result the previous floatWindowBean is kept and any running countdown is
        // stopped.
        if (result == null) {
            Log.e("悬浮球红包", "getRedInfoResult()--->" + result);
            if (mCircleControl != null) {
                mCircleControl.stop();
            }
            return;
        }
        mTvProgress.setVisibility(View.VISIBLE);
        mRlFloatHeader.setVisibility(View.VISIBLE);
        floatWindowBean = result;
        if (mCircleControl != null) {
            mCircleControl.reset();
        }
        // One circle lasts getCircleTime() scaled by 1000; for example, a circle time of 5 passes
        // 5000 to the timer.
        mCircleControl = new CircleCountdownTimer(floatWindowBean.getCircleTime() * 1000, progressBar, new CircleCountdownTimer.CountdownListener() {
            @Override
            public void onStart(int turns) {
                // With circleNum 3, a turns value of 4 gives 4 % 3 == 1, so the first-circle tip
                // shows and the label reads (4-1)%3 = "0/3".
                if (turns % floatWindowBean.getCircleNum() == 1) {
                    showTipOne();
                }
                turns = (turns - 1) % floatWindowBean.getCircleNum();
                mTvProgress.setText(turns + "/" + floatWindowBean.getCircleNum());
                redState = RedState.COUNTDOWN;
            }

            @Override
            public void onTick(int turns) {
                // Maps turns onto 1..circleNum, with a multiple of circleNum treated as the final
                // circle: with circleNum 3, turns 5 gives "2/3" and turns 6 gives "3/3".
                int current = turns % floatWindowBean.getCircleNum();
                if (current == 0) {
                    current = floatWindowBean.getCircleNum();
                }
                mTvProgress.setText(current + "/" + floatWindowBean.getCircleNum());
                // The last circle of a round ends the countdown in END and counts a completed
                // round; earlier circles each report their turn count.
                if (current == floatWindowBean.getCircleNum()) {
                    showTipTwo();
                    recordTodayRoundTimes();
                    redState = RedState.END;
                    playAnimation(redState);
                } else {
                    playAnimation(RedState.COUNTDOWN);
                    mPresenter.reportEvent(turns);
                }
            }
        });

        // Limit flags 1 (daily cap) and 2 (overall cap) keep the ball in LIMIT with a matching
        // message; only other flags go to the timer.
        if (result.getLimitFlag() == 1) {
            redState = RedState.LIMIT;
            mTvProgress.setText("今日转圈红包已达上限，请更换软件继续领红包");
            hideTip();
        } else if (result.getLimitFlag() == 2) {
            redState = RedState.LIMIT;
            mTvProgress.setText("转圈红包已达上限，请更换软件继续领红包");
            hideTip();
        } else {
            mCircleControl.stop();
        }
    }

    private void playAnimation(RedState status) {
        HzLogger.logError("JChan", "redState " + status);
        // The static icon is hidden for every status; for COUNTDOWN the anim2 end listener
        // restores it, and for END the click handler does.
        avIcon.setVisibility(View.GONE);
        switch (status) {
            case COUNTDOWN:
                ivAnim2.setVisibility(View.VISIBLE);
                ivAnim2.playAnimation();
                break;
            case END:
                ivAnim1.setVisibility(View.VISIBLE);
                ivAnim1.playAnimation();
                // Reaching END clears the guide tip and marks it as seen for the day.
                removeTips();
                break;
        }
    }

    private void recordTodayRoundTimes() {
        // Re-reads storage before incrementing so the field and the stored count stay equal even
        // if another instance wrote it.
        tipShowTimes = TodaySpUtils.getInt(TODAY_TIMES_KEY, 0);
        tipShowTimes++;
        TodaySpUtils.putInt(TODAY_TIMES_KEY, tipShowTimes);
    }

    private void hideTip() {
        mTvRedTip.setText("");
        mLlRedTip.setVisibility(View.INVISIBLE);
    }

    private void removeTips() {
        mTvTips.setVisibility(View.GONE);
        ivAnim3.setVisibility(View.GONE);
        if (ivAnim3.isAnimating()) {
            ivAnim3.cancelAnimation();
        }
        // Once set, setType(2) keeps the guide tip hidden for the rest of the day.
        TodaySpUtils.putBoolean("redFloadIsTips", true);
    }

    private void showTipOne() {
        if (floatWindowBean == null) return;
        tipShowTimes = TodaySpUtils.getInt(TODAY_TIMES_KEY, 0);
        // After TODAY_MAX_TIPS completed rounds, for example five, the first-circle tip stops
        // appearing.
        if (tipShowTimes >= TODAY_MAX_TIPS) return;
        mLlRedTip.setVisibility(View.VISIBLE);
        mTvRedTip.setText("转" + floatWindowBean.getCircleNum() + "圈领大红包");

        // The tip is cleared about three seconds later via a one-shot timer.
        RxTimerUtils.get().timer(3000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                hideTip();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showTipTwo() {
        int tipTwoNum = SPUtils.getInt("red_float_vibrator_count", 0);
        // The "tap to claim" tip shows at most five times by this counter, and the device vibrates
        // only the first time, when the stored count is 0.
        if (tipTwoNum >= 5) return;
        if (tipTwoNum < 1) {
            DeviceUtils.vibratorLong();
        }
        SPUtils.putInt("red_float_vibrator_count", tipTwoNum + 1);
        mLlRedTip.setVisibility(View.VISIBLE);
        mTvRedTip.setText("点击领红包");
    }


    @Override
    public void onResume() {
        //在转圈中时
        if (mCircleControl != null) {
            // Missing settings or a limit flag of 1 or 2 drop the countdown back to LIMIT instead
            // of resuming it.
            if (floatWindowBean == null || floatWindowBean.getLimitFlag() == 1 || floatWindowBean.getLimitFlag() == 2) {
                mCircleControl.reset();
                redState = RedState.LIMIT;
                mTvProgress.setText("去赚钱");
                hideTip();
                return;
            }
            mCircleControl.resume();
        }
    }

    @Override
    public void onPause() {
        if (mCircleControl != null) {
            mCircleControl.pause();
        }
    }

    @Override
    public void onDestroy() {
        this.remove();
    }

    @Override
    public void initData() {
        mPresenter.fetchRedInfo();
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onStart() {

    }

    private void showPaopao(String desc) {
        mTvAnimReward.setVisibility(View.VISIBLE);
        mTvAnimReward.setText("+" + desc);
        Animation anim = AnimationUtils.loadAnimation(mActivity.get(), R.anim.anim_paopao);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvAnimReward.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTvAnimReward.startAnimation(anim);
    }

    @Override
    public void onRequestError(String msg) {
    }

    /**
     * Currency type 1 shows gold coins, any other type the yuan amount; for example a gold of 100
     * shows "+100金币".
     */
    private void showPaopao(RewardNoticeBean bean) {
        String desc = bean.getRewardAmount() + "元";
        if (bean.getCurrencyType() == 1) {
            desc = bean.getRewardGold() + "金币";
        }
        showPaopao(desc);
    }


    private void showNoticeDialog(RewardNoticeBean bean) {
        // The dialog needs a live activity; if it is gone, no dialog is queued.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing() || mActivity.get().isDestroyed()) {
            Log.e("悬浮球红包", "悬浮球弹框停止转动");
            return;
        }
        Log.e("悬浮球红包", "mActivity:" + mActivity.get() + " -- " + mActivity.get().isFinishing() + " --- " + mActivity.get().isDestroyed());
        // Marks the app as busy with a reward notice; onDismiss puts it back to IDLE.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_NOTICE);
        EventDispatcher.getInstance().trackEvent(ContentConfig.mBaseFinalBean.getEventBusTag().getClickredfloat());
        bean.setHzAdLocation(AdPlaceEnum.FloatBall.getKey());
        RewardNoticeDialog dialog = new RewardNoticeDialog(mActivity.get(), bean, new RewardNoticeDialog.RewardCallback() {
            @Override
            public void onDismiss() {
                mCircleControl.stop();
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onReward(BonusResultBean bean) {
                getRewardResult(bean);
            }
        });
        // The dialog is queued rather than shown directly, so it waits its turn behind other
        // dialogs.
        DialogQueueManager.INSTANCE.addTask(mActivity.get(), dialog);
    }

    private void getRewardResult(BonusResultBean mRewardResult) {
        // Pending state is cleared before the null check, so it is cleared on both success and
        // failure.
        UserManager.getInstance().clearPending();
        if (mRewardResult == null) {
            Log.e("悬浮球红包", "getRewardResult()-->" + mRewardResult);
            mCircleControl.stop();
            return;
        }

        if (mRewardResult != null) {
            // Uses the display amounts, with the same currency rule as showPaopao: type 1 shows
            // gold coins, otherwise yuan.
            String desc = mRewardResult.getShowRewardAmount() + "元";
            if (mRewardResult.getCurrencyType() == 1) {
                desc = mRewardResult.getShowRewardGold() + "金币";
            }
            mTvAnimReward.setVisibility(View.VISIBLE);
            mTvAnimReward.setText("+" + desc);
            Animation anim = AnimationUtils.loadAnimation(mActivity.get(), R.anim.anim_paopao);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTvAnimReward.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mTvAnimReward.startAnimation(anim);
        }
    }

    @Override
    public void getNoticeInfo(RewardNoticeBean bean, int turns) {
        // No notice, a limit flag of 1 or 2, or a banned module all end the claim in LIMIT with
        // the "go earn money" label.
        if (bean == null || bean.getLimitFlag() == 1 || bean.getLimitFlag() == 2 || BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.FLOAT_RED)) {
            Log.e("悬浮球红包", "getNoticeInfo:" + bean);
            redState = RedState.LIMIT;
            mTvProgress.setText("去赚钱");
            hideTip();
            return;
        }
        // Turns that are not a multiple of circleNum get a small floating reward; a completed
        // round, such as turn 6 with circleNum 3, opens the full reward dialog.
        if (turns % floatWindowBean.getCircleNum() != 0) {
            showPaopao(bean);
            mCircleControl.stop();
        } else {
            showNoticeDialog(bean);
            hideTip();
        }
        if (bean.getLimitFlag() == 1) {
            Log.e("悬浮球红包", "今日已达上限--->" + bean.getLimitFlag());
            redState = RedState.LIMIT;
            mTvProgress.setText("今日转圈红包已达上限，请更换软件继续领红包");
            hideTip();
        } else if (bean.getLimitFlag() == 2) {
            Log.e("悬浮球红包", "已达上限--->" + bean.getLimitFlag());
            redState = RedState.LIMIT;
            mTvProgress.setText("转圈红包已达上限，请更换软件继续领红包");
            hideTip();
        }
    }

    @Override
    public void addEventResult(boolean result) {
        // A failed report stops the countdown; on success the notice key is the RED_FLOAT reward
        // point plus "#" plus the current turn count, for example "X#6".
        if (!result) {
            mCircleControl.stop();
            return;
        }
        mPresenter.fetchNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getRED_FLOAT() + "#" + mCircleControl.currentTurns, mCircleControl.currentTurns);
    }

    @Override
    public void onEvent(Object value) {
        super.onEvent(value);
        if (value instanceof String) {
            String mValue = (String) value;
            // The show and hide tags set isForceHide first, so the matching show() or hide() call
            // is not blocked by a stale flag.
            if (StringUtils.equals(mValue, ContentConfig.mBaseFinalBean.getEventBusTag().getShow_red_float())) {
                isForceHide = false;
                show();
            } else if (StringUtils.equals(mValue, ContentConfig.mBaseFinalBean.getEventBusTag().getHide_red_float())) {
                isForceHide = true;
                hide();
            }
        }
    }


    public interface OnRedWindowClickListener {
        void onRedWindowClick(View view);
    }

    @Override
    public void remove() {
        super.remove();
        // Unregisters the network observer so reconnects no longer refetch after the window is
        // gone.
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    public void setOnRedWindowViewClickListener(OnRedWindowClickListener listener) {
        // A null listener is ignored, so an earlier callback stays in place.
        if (listener == null) return;
        mCallback = listener;
    }

    public void setType(int type) {
        this.type = type;
        // setType may run before initView; the views are looked up first so the visibility changes
        // below have targets.
        if (mTvTips == null || ivAnim3 == null) {
            initView();
        }
        // Type 1 always hides the guide tip; type 2 shows it only until removeTips has stored that
        // it was seen today; other values leave visibility unchanged.
        if (type == 1) {
            mTvTips.setVisibility(View.GONE);
            ivAnim3.setVisibility(View.GONE);
        } else if (type == 2) {
            boolean redFloadIsTips = TodaySpUtils.getBoolean("redFloadIsTips", false);
            if (!redFloadIsTips) {
                mTvTips.setVisibility(View.VISIBLE);
                ivAnim3.setVisibility(View.VISIBLE);
            } else {
                mTvTips.setVisibility(View.GONE);
                ivAnim3.setVisibility(View.GONE);
            }
        }
    }

}
