package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider: a track reached up to the thumb, drawn between minProgress and
 * maxProgress (x positions inset by half the height). progressPercent is 0 to 100; subclasses add
 * marks in drawOverlay and move the thumb in handleTouch.
 */
public class SlideProgressBar extends View {
    public static int defaultReachedColor = Color.parseColor("#FF824A");
    public static int defaultUnreachedColor = Color.parseColor("#DDDDDD");

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float minProgress;
    public float maxProgress;
    public float progressPercent;
    public boolean progressChanged;

    public SlideProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        minProgress = h / 2.0f;
        maxProgress = w - h / 2.0f;
    }

    /** The thumb's x position for the current progress. */
    public float getProgressPointX() {
        return minProgress + (maxProgress - minProgress) * progressPercent / 100f;
    }

    public void drawOverlay(Canvas canvas) {
    }

    public void handleTouch(MotionEvent event) {
        float progress = (event.getX() - minProgress) * 100 / Math.max(1f, maxProgress - minProgress);
        progress = Math.max(0, Math.min(100, progress));
        progressChanged = progress != progressPercent;
        progressPercent = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2.0f;
        float x = getProgressPointX();
        paint.setStrokeWidth(6);
        paint.setColor(defaultReachedColor);
        canvas.drawLine(minProgress, y, x, y, paint);
        paint.setColor(defaultUnreachedColor);
        canvas.drawLine(x, y, maxProgress, y, paint);
        drawOverlay(canvas);
        paint.setColor(defaultReachedColor);
        canvas.drawCircle(x, y, getHeight() / 2.0f, paint);
    }
}
