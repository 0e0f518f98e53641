package com.hz.lib.xui.widget.picker.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lanmelor.SmoothScrollTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A picker wheel: items of itemHeight stacked around initPosition, scrolled by totalScrollY. Its
 * scroll tasks (SmoothScrollTask, WheelScrollTask) run on a timer and post to its handler:
 * 1000 (a step) and 3000 (settled) redraw, 2000 (a fling ended) snaps to the nearest item.
 */
public class WheelView extends View {
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2000) {
                smoothScroll();
            } else {
                invalidate();
            }
        }
    };
    private float totalScrollY;
    private float itemHeight;
    private int initPosition;
    private int itemsCount;
    private boolean loop;

    public WheelView(Context context) {
        super(context);
    }

    /** Scrolls by timer steps until the wheel rests on the nearest item. */
    private void smoothScroll() {
        cancelScroll();
        if (itemHeight <= 0) {
            return;
        }
        float offset = (totalScrollY % itemHeight + itemHeight) % itemHeight;
        int steps = (int) (offset > itemHeight / 2 ? itemHeight - offset : -offset);
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, steps), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Stops the running scroll task. */
    public void cancelScroll() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Shown again after onDetachedFromWindow: the scroll it stopped settles on the nearest item. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            smoothScroll();
        }
    }

    /** Stops the scroll and ends the timer's thread; the next scroll starts a new one. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScroll();
        executor.shutdown();
    }

    /** Whether the wheel wraps around (no stop at the first and last item). */
    public boolean isLoop() {
        return loop;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}
