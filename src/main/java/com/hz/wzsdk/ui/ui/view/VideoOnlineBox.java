/*
 * Shows one timed reward box, identified by boxTime, in one of four looks: counting down, waiting
 * behind an earlier box, ready to open, or opened. updateBoxView compares boxTime with the shared
 * TimerManager clock; while time remains it registers leftTimeListener, whose ticks drive
 * refreshLeftTime and showCountdown. A click opens the bonus dialog, and on success the claim is
 * stored under a TodaySpUtils flag keyed by boxTime. Detaching unregisters the listener.
 */
package com.hz.wzsdk.ui.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.ui.R;
import com.lanmelor.SdkLogger;
import com.lanmelor.TimerManager;
import com.lanmelor.UserManager;

import java.util.List;

public class VideoOnlineBox extends RelativeLayout {

    public Activity activity;
    public ImageView boxImage;
    public LottieAnimationView openAnimation;
    /**
     * Remaining time is recomputed from boxTime on each tick, not counted down locally: a tick at
     * 250 for boxTime 300 gives 50.
     */
    public TimerManager.TimerListener leftTimeListener = new TimerManager.TimerListener() {
        @Override
        public void onTick(long currentTime) {
            long leftTime = boxTime - currentTime;
            SdkLogger.logDebug("短视频在线时长", boxTime+"-----leftTime----" + leftTime);
            refreshLeftTime(leftTime);
        }
    };
    public long boxTime;
    public TextView stateText;
    public TextView claimText;
    public List<NewDynamicConfig.VideoOnlineBox> boxConfigs;

    /**
     * boxTime is both this box's unlock point on the TimerManager clock and the key of its claim
     * flag; boxConfigs lists every box so the one due next can be found.
     */
    public VideoOnlineBox(Activity activity, long boxTime, List<NewDynamicConfig.VideoOnlineBox> boxConfigs) {
        super(activity);
        this.activity = activity;
        this.boxTime = boxTime;
        this.boxConfigs = boxConfigs;
        // Inflation must come before initViews, which looks up the child views that updateBoxView
        // then uses.
        LayoutInflater.from(activity).inflate(R.layout.item_video_online_box, this);
        initViews();
        updateBoxView();
    }

    public final void updateBoxView() {
        if (boxImage == null) return;
        long leftTime = boxTime - TimerManager.instance().getCurrentTime();
        SdkLogger.logDebug("短视频在线时长", boxTime+"----leftTime---" + leftTime);
        //类型有4种:已领取、未到达、可领取、最后一种状态
        //时长到了，就有已领取、可领取两种，时长没到就有未到达、最后一种状态
        if (leftTime <= 0) {
            //判断是否已经领取了
            if (TodaySpUtils.getBoolean("sp_video_online_time_get" + boxTime, false)) {
                SdkLogger.logDebug("短视频在线时长", boxTime+"-----已经领取");
                // Claimed: opened image, no animation, grey label, and clicks disabled.
                boxImage.setVisibility(VISIBLE);
                boxImage.setImageResource(R.drawable.ic_online_box_opened);
                openAnimation.setVisibility(GONE);
                claimText.setVisibility(GONE);
                stateText.setText("已领取");
                stateText.setTextColor(getContext().getResources().getColor(R.color.white));
                stateText.setBackgroundResource(R.drawable.shape_video_r8_989898);
                setEnabled(false);
            } else {
                SdkLogger.logDebug("短视频在线时长", boxTime+"-----可领取");
                // Reached but unclaimed: the animation replaces the image and the view accepts
                // clicks.
                boxImage.setVisibility(GONE);
                claimText.setVisibility(VISIBLE);
                openAnimation.setVisibility(VISIBLE);
                stateText.setText("开宝箱");
                stateText.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_fb405f));
                stateText.setBackgroundResource(R.drawable.shape_video_r8_fdb183_fee4b0);
                setEnabled(true);
            }
        } else {
            // Only boxes still in the future subscribe to ticks; a box already reached at
            // construction never registers.
            TimerManager.instance().addListener(leftTimeListener);
            showCountdown(leftTime);
        }
    }

    public final void showCountdown(long leftTime) {
        // Only the box due next shows a live countdown; later boxes show their fixed unlock time
        // instead.
        if (isBoxAvailable()) {
            boxImage.setVisibility(VISIBLE);
            boxImage.setImageResource(R.drawable.ic_online_box_normal);
            openAnimation.setVisibility(GONE);
            claimText.setVisibility(GONE);
            stateText.setText(DateUtils.second2Time(Long.valueOf(leftTime)) + "可领");
            stateText.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_fb405f));
        } else {
            SdkLogger.logDebug("短视频在线时长", boxTime+"-----最后一种状态----");
            boxImage.setVisibility(VISIBLE);
            boxImage.setImageResource(R.drawable.ic_online_box_normal);
            openAnimation.setVisibility(GONE);
            claimText.setVisibility(GONE);
            stateText.setText(DateUtils.secondToKindlyTime(boxTime));
        }
        stateText.setBackgroundResource(R.drawable.shape_video_r8_fefefe);//未到、最后一种状态
        // Both countdown looks share one background and stay unclickable until the time is
        // reached.
        setEnabled(false);
    }

    public final void initViews() {
        boxImage = findViewById(R.id.iv_box);
        openAnimation = findViewById(R.id.lav_box_open);
        stateText = findViewById(R.id.tv_box_state);
        claimText = findViewById(R.id.tv_get);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within a 2000 ms window are ignored before the bonus dialog is requested;
                // the request passes 5 and a label of the reward points joined by "#" to
                // boxTime/60, integer-divided, so 150 gives 2.
                if (ClickUtils.isFastDoubleClick(v, 2000)) return;
                //领取
                DialogApi.getInstance().showTimerBonus(activity, new DialogApi.BonusCallback() {
                    @Override
                    public void onSuccess() {
                        SdkLogger.logDebug("短视频在线时长", boxTime+"-----已经领取");
                        // Saving the flag first means a later updateBoxView for the same boxTime
                        // shows the opened look.
                        TodaySpUtils.putBoolean("sp_video_online_time_get" + boxTime, true);
                        //移除监听，回调状态改改已领取
                        TimerManager.instance().removeListener(leftTimeListener);
                        boxImage.setVisibility(VISIBLE);
                        boxImage.setImageResource(R.drawable.ic_online_box_opened);
                        openAnimation.setVisibility(GONE);
                        claimText.setVisibility(GONE);
                        stateText.setText("已领取");
                        stateText.setTextColor(getContext().getResources().getColor(R.color.white));
                        stateText.setBackgroundResource(R.drawable.shape_video_r8_989898);
                        setEnabled(false);
                        // Reloads user data after a successful claim; the fail and skip callbacks
                        // leave the box unchanged and clickable.
                        UserManager.instance().refreshUserInfo();
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onSkip() {
                    }
                }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getSHORTVIDEOTIMEBOX() + "#" + boxTime/60);
            }
        });
    }

    /**
     * Takes the first config, in list order, whose timeBoxSecond is still ahead of the current
     * time, and returns true only if that is this box. Example: configs 60, 300, 600 at time 120
     * pick 300, so box 300 is true and box 600 false. If every config has passed, or the list is
     * empty, the result is false.
     */
    public final boolean isBoxAvailable() {
        //根据当前时间与boxTimeSecond的值判断
        long currentTime = boxTime;
        SdkLogger.logDebug("短视频在线时长", boxTime+"----当前宝箱时间---" + currentTime);

        NewDynamicConfig.VideoOnlineBox boxConfig = null;
        for (NewDynamicConfig.VideoOnlineBox configBox : boxConfigs) {
            if (TimerManager.instance().getCurrentTime() < configBox.getTimeBoxSecond()) {
                boxConfig = configBox;
                break;
            }
        }
        if (boxConfig != null) {
            SdkLogger.logDebug("短视频在线时长", boxTime+"----下一个宝箱时间---" + boxConfig.getTimeBoxSecond());
            return boxConfig.getTimeBoxSecond() == boxTime;
        }
        return false;
    }

    public final void refreshLeftTime(long leftTime) {
        // Same ready-to-open look as the unclaimed branch of updateBoxView; the claim flag is not
        // read here.
        if (leftTime <= 0) {
            boxImage.setVisibility(GONE);
            claimText.setVisibility(VISIBLE);
            openAnimation.setVisibility(VISIBLE);
            stateText.setText("开宝箱");
            stateText.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_fb405f));
            stateText.setBackgroundResource(R.drawable.shape_video_r8_fdb183_fee4b0);
            setEnabled(true);
        } else {
            showCountdown(leftTime);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here stops the shared TimerManager from calling into a view that is no
        // longer shown.
        if (leftTimeListener != null) {
            TimerManager.instance().removeListener(leftTimeListener);
        }
    }

}
