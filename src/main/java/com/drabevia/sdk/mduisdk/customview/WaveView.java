package com.drabevia.sdk.mduisdk.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Ripple behind the walkthrough's switch: circles grow from the initial radius to the view's edge
 * over one duration and fade out; a new one starts every duration / 3 while running.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> starts = new ArrayList<>();
    private float initialRadius;
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void startAnimation() {
        if (!running) {
            running = true;
            spawn.run();
        }
    }

    /** Starts over from a single wave. */
    public void initViews() {
        starts.clear();
        starts.add(System.currentTimeMillis());
        invalidate();
    }

    private final Runnable spawn = new Runnable() {
        @Override
        public void run() {
            if (running) {
                starts.add(System.currentTimeMillis());
                invalidate();
                postDelayed(this, Math.max(1, duration / 3));
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(spawn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        int alpha = paint.getAlpha();
        for (int i = starts.size() - 1; i >= 0; i--) {
            float t = (now - starts.get(i)) / (float) duration;
            if (t >= 1f) {
                starts.remove(i);
                continue;
            }
            float f = interpolator.getInterpolation(t);
            paint.setAlpha((int) (alpha * (1f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (max - initialRadius) * f, paint);
        }
        paint.setAlpha(alpha);
        if (!starts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
