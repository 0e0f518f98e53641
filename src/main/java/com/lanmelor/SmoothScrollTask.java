package com.lanmelor;

import com.hz.lib.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

/**
 * Task responsible for smoothly scrolling the wheel by a given offset
 */
public final class SmoothScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int realTotalOffset; // total distance to scroll
    public int offset;
    public int realOffset;

    /**
     * Each run moves the wheel one step. It sends message 1000 to continue and 3000 when done or
     * blocked at an end.
     */
    public SmoothScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.realTotalOffset = offset;
        // Integer.MAX_VALUE is the unset marker, so a total offset of exactly that value is never
        // used.
        this.offset = Integer.MAX_VALUE;  // will be initialized on first run
        this.realOffset = 0;               // last applied step
    }

    @Override
    public final void run() {
        // Initialize offset lazily on first execution
        if (offset == Integer.MAX_VALUE) {
            offset = realTotalOffset;
        }

        // Decay 10% per frame, clamped to at least ±1
        realOffset = (int) (offset * 0.1F);
        // Example: an offset of 25 gives a step of 2, leaving 23. From 9 down to 2 the step is ±1.
        if (realOffset == 0) {
            if (offset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }

        // Scroll finished — notify the handler
        if (Math.abs(offset) <= 1) {
            // Any remainder of ±1 or less is never applied.
            wheelView.cancelScroll();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        // Apply this frame's delta to the wheel's Y position
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + realOffset);

        // Unless the wheel may scroll past its ends, stop at the first or last item
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            // Example: with initPosition 2, itemHeight 40 and 5 items, top is -80 and bottom is
            // 80.
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                // The step that reached or crossed an end is undone before stopping.
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - realOffset);
                wheelView.cancelScroll();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        // Post the next step and reduce the remaining offset
        wheelView.getHandler().sendEmptyMessage(1000);
        offset -= realOffset;
    }
}
