/*
 * A compact vertical box that shows an optional reward tip and a progress bar filling from 0 to
 * 100 over a countdown, then hides itself and notifies a listener. The constructor inflates the
 * layout, fixes the box's size and finds both child views. startCountDown replaces any running
 * timer with a fresh inner ticker. Every 50 ms the ticker pushes progress to the bar, and when it
 * finishes it calls hide and then the listener set through setCountDownTimerImpl. cancel stops the
 * ticker and hides the view without notifying anyone.
 */
package com.quadalio.newslibrary.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadalio.newslibrary.R;

public class CountDownTimerView extends LinearLayout {

    public View rootView;
    public ProgressBar mProgressBar;
    public TextView rewardTips;
    public CountDownTick timer;
    public CountDownListener listener;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as the root, the layout's children are attached here and the
        // returned rootView is this same layout, so the background covers the whole widget.
        rootView = inflater.inflate(R.layout.count_down_timer_layout, this);
        rootView.setBackgroundResource(R.drawable.count_down_timer_bg);
        Resources resources = getResources();
        // set size
        LayoutParams lp = new LayoutParams(resources.getDimensionPixelSize(R.dimen.dip_60),
                resources.getDimensionPixelSize(R.dimen.dip_68));

        // The fixed size comes from two dimension resources and replaces whatever layout
        // parameters the view held at this point.
        setLayoutParams(lp);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        rewardTips = rootView.findViewById(R.id.reading_reward_tips);
        mProgressBar = rootView.findViewById(R.id.reading_progressBar);
    }

    public void setCountDownTimerImpl(CountDownListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * A positive reward is substituted into the count_down_timer_tips format string. Zero or a
     * negative value hides the tip instead of showing an empty reward.
     */
    public void setReward(int reward) {
        if (reward > 0) {
            rewardTips.setVisibility(VISIBLE);
            rewardTips.setText(String.format(getResources().getString(R.string.count_down_timer_tips), reward));
        } else {
            rewardTips.setVisibility(GONE);
        }
    }

    /**
     * The delay is in milliseconds. Cancelling the old ticker first ensures that only one ticker
     * updates the bar and only one finish callback fires.
     */
    public void startCountDown(long delay) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTick(delay);
        timer.start();
    }

    /**
     * A cancelled CountDownTimer never calls onFinish, so the listener is not told about a cancel.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        hide();
    }

    public interface CountDownListener {
        void onCountDownFinished();
    }

    public class CountDownTick extends CountDownTimer {

        public long millisInFuture;

        public CountDownTick(long millisInFuture) {
            // Ticks every 50 ms. millisInFuture is kept because onTick only receives the remaining
            // time.
            super(millisInFuture, 50);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Fraction elapsed as a percentage: with 3000 ms total and 1500 ms left, (1 - 0.5) *
            // 100 = 50, which is truncated to int and animated on the bar.
            float progress = (1.0f - (float) millisUntilFinished / (float) millisInFuture) * 100f;
            if (mProgressBar != null) {
                mProgressBar.setProgress((int) progress, true);
            }
        }

        @Override
        public void onFinish() {
            // Hides before notifying, so the listener sees the view already gone.
            hide();
            if (listener != null) {
                listener.onCountDownFinished();
            }
        }
    }
}
