/*
 * Drives the timed countdown for the third shake style, running once a second on the Looper it is
 * given. Each message increments the decorator's tickCount. At tick 3 it shows the shake images
 * with an endless rocking animation, and at tick 6 it swaps them for a fading-in toast that
 * restarts on tap. Every message then queues the next one through decorator.countHandler, so that
 * field must point at this handler.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

/**
 * 倒计时Handler
 *
 */
public final class ShakeCountHandler extends Handler {

    /**
     * Shared state: the handler reads the decorator's images and tickCount and reschedules itself
     * through it.
     */
    public final ShakeDecorator2 decorator;

    public ShakeCountHandler(ShakeDecorator2 shake, Looper looper) {
        super(looper);
        decorator = shake;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        super.handleMessage(msg);

        // A missing image stops the countdown for good, because returning here skips the
        // reschedule at the end.
        if (decorator.bodyImage == null || decorator.backgroundImage == null || decorator.toastImage == null) {
            AdLog.e("ADallianceLog", "ShakeDecorator: view is null, stop count show time");
            return;
        }

        // incrementAndGet makes the first tick 1, so with one message a second, case 3 runs about
        // three seconds after setup and case 6 about six.
        switch (decorator.tickCount.incrementAndGet()) {
            case 3:
                decorator.bodyImage.setVisibility(View.VISIBLE);
                decorator.backgroundImage.setVisibility(View.VISIBLE);

                // Rocks from 20° to −20° over 600 ms about the view's centre, reversing forever
                // until case 6 clears it.
                Animation animationRightBack = new RotateAnimation(20f, -20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animationRightBack.setDuration(600);
                animationRightBack.setRepeatMode(Animation.REVERSE);
                animationRightBack.setRepeatCount(Animation.INFINITE);

                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(animationRightBack);
                decorator.bodyImage.startAnimation(animationSet);
                break;

            case 6:
                // Clears the endless rocking before hiding the images, then fades the toast in
                // over 500 ms.
                decorator.bodyImage.clearAnimation();
                decorator.bodyImage.setVisibility(View.GONE);
                decorator.backgroundImage.setVisibility(View.GONE);

                decorator.toastImage.setVisibility(View.VISIBLE);
                Animation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(500);
                decorator.toastImage.startAnimation(alphaAnimation);

                // Replaces the toast's earlier onIconClick listener, so from this tick on a tap
                // reports onRestartClick instead.
                decorator.toastImage.setOnClickListener(this::onRestartClick);
                break;

            default:
                break;
        }

        // Runs after every tick, including ticks past 6, so the count keeps rising once a second
        // with no case matching.
        decorator.countHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public final void onRestartClick(View v) {
        decorator.actionListener.onRestartClick();
    }
}
