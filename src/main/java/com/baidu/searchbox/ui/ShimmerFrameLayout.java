package com.baidu.searchbox.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanmelor.ShimmerLayoutListener;

/**
 * Frame layout whose children shine: while the animation runs a light band sweeps across them. After each layout
 * (ShimmerLayoutListener) the animation is reset and started again when it ran before or autoStart is set, so the
 * band fits the new size.
 */
public class ShimmerFrameLayout extends FrameLayout {
    public boolean autoStart;
    public boolean animationStarted;
    public ValueAnimator animator;
    public float progress;
    public final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Whether the animation ran (read before resetAll stops it). */
    public static boolean isAnimationStarted(ShimmerFrameLayout layout) {
        return layout.animationStarted;
    }

    public static void resetAll(ShimmerFrameLayout layout) {
        layout.stopShimmerAnimation();
        layout.progress = 0f;
        layout.invalidate();
    }

    public static boolean isAutoStart(ShimmerFrameLayout layout) {
        return layout.autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        if (autoStart && isAttachedToWindow()) {
            startShimmerAnimation();
        }
    }

    public void startShimmerAnimation() {
        if (animationStarted || getWidth() == 0) {
            return;
        }
        animationStarted = true;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animationStarted = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListener == null) {
            layoutListener = new ShimmerLayoutListener(this);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!animationStarted) {
            return;
        }
        float band = getWidth() / 3f;
        float left = progress * (getWidth() + band) - band;
        bandPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[] {Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), bandPaint);
    }
}
