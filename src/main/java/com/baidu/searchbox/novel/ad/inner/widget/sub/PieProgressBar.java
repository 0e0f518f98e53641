package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress drawn as a pie: the done part filled in the spot color over the ring color.
 */
public class PieProgressBar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int progress;
    public int ringColor;
    public int spotColor = 0xFFFFFFFF;

    public PieProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** progress is 0 to 100. */
    public void updateProgress(int progress, int ringColor, int spotColor) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.ringColor = ringColor;
        this.spotColor = spotColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        paint.setColor(ringColor);
        canvas.drawOval(bounds, paint);
        paint.setColor(spotColor);
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, true, paint);
    }
}
