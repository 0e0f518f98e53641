/*
 * Timer task that animates a fling on a WheelView. Each run moves the wheel's total scroll by the
 * current velocity divided by 100, moves the velocity 20 closer to zero, and sends message 1000 to
 * the wheel's handler. The first run clamps the fling velocity to plus or minus 2000. On a
 * non-looping wheel, reaching the first or last item pins the scroll there and sets a small
 * velocity. When the velocity's magnitude is 20 or less, the task cancels the scroll and sends
 * message 2000 instead.
 */
package com.lanmelor;

import com.hz.lib.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
    public final WheelView wheel;
    public final float velocity;
    public float currentVelocity;

    public WheelScrollTask(WheelView wheelView, float velocity) {
        this.wheel = wheelView;
        this.velocity = velocity;
        // Integer.MAX_VALUE marks a velocity that has not been clamped yet.
        this.currentVelocity = 2.14748365E9f;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        if (this.currentVelocity == 2.14748365E9f) {
            // Example: -3500 becomes -2000, while 1500 stays 1500.
            if (Math.abs(this.velocity) > 2000.0f) {
                this.currentVelocity = this.velocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.currentVelocity = this.velocity;
            }
        }
        // Example: 1500 drops by 20 per run, reaches 20 after 74 runs, and the 75th run stops.
        if (Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f) {
            this.wheel.cancelScroll();
            this.wheel.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The cast truncates toward zero: a velocity of 150 moves by 1, and -199 moves by -1.
        int tickDistance = (int) (this.currentVelocity / 100.0f);
        WheelView wheelView = this.wheel;
        float step = tickDistance;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
        if (!this.wheel.isLoop()) {
            float itemHeight = this.wheel.getItemHeight();
            // Example for the scroll bounds: with item height 50, initial position 2 and 10 items,
            // the upper bound is -100 and the lower bound is 350.
            float initPosition = ((-this.wheel.getInitPosition()) * itemHeight) - 0.0f;
            float itemsCount = ((this.wheel.getItemsCount() - 1) - this.wheel.getInitPosition()) * itemHeight;
            double totalScrollY = this.wheel.getTotalScrollY();
            double d = itemHeight;
            double d2 = totalScrollY - (d * 0.25d);
            // Within a quarter item of a bound, that bound moves to the position this tick started
            // from, so the check below pins the scroll there.
            if (d2 < initPosition) {
                initPosition = this.wheel.getTotalScrollY() + step;
            } else {
                double totalScrollY2 = this.wheel.getTotalScrollY();
                if (totalScrollY2 + (d * 0.25d) > itemsCount) {
                    itemsCount = this.wheel.getTotalScrollY() + step;
                }
            }
            // After the decrement below, plus or minus 40 becomes plus or minus 20, so the next
            // run stops the fling.
            if (this.wheel.getTotalScrollY() <= initPosition) {
                this.currentVelocity = 40.0f;
                this.wheel.setTotalScrollY((int) initPosition);
            } else if (this.wheel.getTotalScrollY() >= itemsCount) {
                this.wheel.setTotalScrollY((int) itemsCount);
                this.currentVelocity = -40.0f;
            }
        }
        float f = this.currentVelocity;
        if (f < 0.0f) {
            this.currentVelocity = f + 20.0f;
        } else {
            this.currentVelocity = f - 20.0f;
        }
        this.wheel.getHandler().sendEmptyMessage(1000);
    }
}
