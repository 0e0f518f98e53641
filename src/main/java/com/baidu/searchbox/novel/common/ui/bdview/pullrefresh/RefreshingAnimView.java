/*
 * Draws a pull-to-refresh indicator whose look is chosen by the state field. In STOP_NORMAL, a pie
 * grows with the pull amount given to setAnimPercent, and a hole and a diagonal line appear in its
 * later half. STATE_RELEASING flips a ring with its line a quarter turn about the Y axis over 300
 * ms. STATE_LOADING spins and pulses a filled circle on a repeating animator. Each state paints
 * into the offscreen bitmap from onSizeChanged, using the geometry set in onMeasure, then copies
 * it to the view canvas. Animator fractions arrive through progress and releaseProgress, which the
 * static setters store before invalidating.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.LoadingAnimListener;
import com.lanmelor.LoadingAnimUpdateListener;
import com.lanmelor.ServiceLocator;
import com.lanmelor.RefreshAnimUpdateListener;
import com.lanmelor.ReleaseAnimListener;
import com.lanmelor.ScreenUtils;

public class RefreshingAnimView extends View {
    /**
     * Dividing a length by this splits it into equal x and y parts along a 45-degree diagonal.
     */
    public static final double SQRT2 = Math.sqrt(2);

    /**
     * Wraps offscreenBitmap, so CLEAR-mode drawing erases only the bitmap's own pixels and not
     * what lies behind the view.
     */
    public Canvas bitmapCanvas;
    public Paint paint;
    public Paint clearPaint;
    public Camera camera;
    public Matrix matrix;
    public Bitmap offscreenBitmap;
    public float animPercent = 0;
    public float arcPercent = 0;
    public float linePercent = 0;
    public float circleRadius = 0;
    public float dotRadius = 0;
    public float clearRadius = 0;
    public float ringRadius = 0;
    public float size = 0;
    public PointF center = new PointF();
    public RectF arcBounds = new RectF();
    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();
    public float lineOffset = 0;
    public int atLeastRotateRounds = 0;
    public int rotateRounds = 1;
    public ValueAnimator loadingAnimator = null;
    public float progress = 0;
    public float releaseProgress = 0;
    public ValueAnimator releaseAnimator = null;
    /**
     * The four state values pick the branch taken in onDraw; DO_NOTHING draws nothing.
     */
    private static final int DO_NOTHING = 0;
    private static final int STOP_NORMAL = 1;
    private static final int STATE_RELEASING = 2;
    private static final int STATE_LOADING = 3;
    public int state = DO_NOTHING;
    /**
     * This colour is used only for STOP_NORMAL drawing; the release and loading draws always read
     * R.color.pull_loading_refresh_anim_color.
     */
    public int animColorRes = R.color.pull_loading_refresh_anim_color;

    public RefreshingAnimView(Context context) {
        super(context);
        initPaints();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Maps the loading animator's fraction to the rotation progress: the first 20% of
     * the cycle covers the first half of the turn, the remaining 80% the second half.
     */
    public static void setLoadingProgress(RefreshingAnimView view, float fraction) {
        // For example, fraction 0.1 gives 0.25 and fraction 0.6 gives 0.4 / 0.8 * 0.5 + 0.5 =
        // 0.75.
        view.progress = fraction < 0.2f ? fraction / 0.2f * 0.5f : (fraction - 0.2f) / 0.8f * 0.5f + 0.5f;
        view.postInvalidate();
    }

    public static void startLoadingAnimation(RefreshingAnimView view, long duration) {
        // The state is set before the old animators are cancelled, so the next frame already uses
        // the loading branch.
        view.state = STATE_LOADING;
        if (view.loadingAnimator != null) {
            view.cancelAnimators();
        }

        view.loadingAnimator = ValueAnimator.ofFloat(0, 1);
        view.loadingAnimator.setDuration(duration);
        view.loadingAnimator.setInterpolator(new LinearInterpolator());
        view.loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        view.loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        view.loadingAnimator.addUpdateListener(new LoadingAnimUpdateListener(view));
        if (view.atLeastRotateRounds > 0) {
            // The end and repeat listener is attached only when a minimum round count has been
            // configured.
            view.loadingAnimator.addListener(new LoadingAnimListener(view));
        }
        if (!view.loadingAnimator.isRunning()) {
            view.loadingAnimator.start();
        }
    }

    public static int getAtLeastRotateRounds(RefreshingAnimView view) {
        return view.atLeastRotateRounds;
    }

    /** Returns the current round count, then advances it by one. */
    public static int incrementRotateRounds(RefreshingAnimView view) {
        return view.rotateRounds++;
    }

    public static void setReleaseProgress(RefreshingAnimView view, float fraction) {
        view.releaseProgress = fraction;
        view.postInvalidate();
    }

    public static void notifyLoadingListener(RefreshingAnimView view) {}

    public static int getRotateRounds(RefreshingAnimView view) {
        return view.rotateRounds;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawing works in a square whose side is the smaller measured dimension, centred at
        // size / 2.
        size = getMeasuredWidth() > getMeasuredHeight() ? getMeasuredHeight() : getMeasuredWidth();
        circleRadius = ScreenUtils.dpToPx(8);
        clearRadius = ScreenUtils.dpToPx((float) 6.5);
        lineOffset = ScreenUtils.dpToPx(5);
        ringRadius = ScreenUtils.dpToPx((float) 7.5);
        center.set(size / 2, size / 2);
        // Offsetting both axes by circleRadius / √2 puts the line start on the circle's edge at
        // the lower-right diagonal. For example, a radius of 8 dp gives about 5.66 dp on each
        // axis.
        startPoint.set(size / 2 + (float) (circleRadius / SQRT2), size / 2 + (float) (circleRadius / SQRT2));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero dimensions, so a collapsed view keeps its previous
        // bitmap, or none at all.
        if (w > 0 && h > 0) {
            offscreenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(offscreenBitmap);
        }
    }

    public void startReleaseAnimation() {
        state = STATE_RELEASING;
        if (releaseAnimator != null) {
            cancelAnimators();
        }

        // Each release starts a fresh one-shot 0-to-1 animator. The rotation reaches 90 degrees at
        // its end, which is the angle at which the loading rotation begins.
        releaseAnimator = ValueAnimator.ofFloat(0, 1);
        releaseAnimator.setDuration(300);
        releaseAnimator.setInterpolator(new LinearInterpolator());
        releaseAnimator.addUpdateListener(new RefreshAnimUpdateListener(this));
        releaseAnimator.addListener(new ReleaseAnimListener(this));
        if (!releaseAnimator.isRunning()) {
            releaseAnimator.start();
        }
    }

    public void resetAnimation() {
        // This cancels both animators with their listeners and returns to the pull-driven
        // STOP_NORMAL drawing with one rotation round counted.
        cancelAnimators();
        clearAnimation();
        animPercent = 0;
        rotateRounds = 1;
        state = STOP_NORMAL;
        postInvalidate();
    }

    public void setOnLoadingAnimationListener(OnLoadingAnimationListener listener) {}

    public interface OnLoadingAnimationListener {}

    public void setAnimViewColorRes(int color) {
        animColorRes = color;
        paint.setColor(AdNavigator.getSkinColor(animColorRes));
    }

    /**
     * The percent is clamped to 0..1. The pie follows it directly, the hole grows over 0.5..1, and
     * the line over 0.625..1. At 0.75, dotRadius is half of clearRadius and linePercent is 0.125 /
     * 0.375 = 1/3.
     */
    public void setAnimPercent(float percent) {
        if (percent < 0) {
            percent = 0;
        }

        if (percent > 1) {
            percent = 1;
        }

        animPercent = percent;
        arcPercent = animPercent;

        if (animPercent < 0.5f) {
            linePercent = 0;
            dotRadius = 0;
        } else {
            dotRadius = ((animPercent - 0.5f) / (1 - 0.5f)) * clearRadius;
            if (animPercent < 0.625f) {
                linePercent = 0;
            } else {
                linePercent = (animPercent - 0.625f) / (1 - 0.625f);
                // The end point moves from startPoint along the same diagonal, up to lineOffset at
                // linePercent 1.
                endPoint.set((float) (startPoint.x + lineOffset * linePercent / SQRT2),
                        (float) (startPoint.y + lineOffset * linePercent / SQRT2));
            }
        }
        postInvalidate();
    }

    public final void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(AdNavigator.getSkinColor(animColorRes));

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // CLEAR mode wipes whatever it covers, which is how the hole is cut out of the filled
        // circle.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        camera = new Camera();
        matrix = new Matrix();
        state = STOP_NORMAL;
        setId(R.id.refreshing_anim_view);
    }

    public final void drawLoadingAnim(Canvas canvas) {
        if ((offscreenBitmap != null) && (bitmapCanvas != null)) {
            offscreenBitmap.eraseColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
            // The alpha peaks at the midpoint of a turn. At progress 0.5 it is 0.6 * 255 = 153,
            // and at 0 or 1 it is (int) 76.5 = 76. When ServiceLocator.hasPendingEvents() is true,
            // the range drops to 25 to 76.
            int alpha = (int) ((0.3 + (1 - Math.abs(progress - 0.5) * 2) * 0.3) * 255);
            if (ServiceLocator.hasPendingEvents()) {
                alpha = (int) ((0.1 + (1 - Math.abs(progress - 0.5) * 2) * 0.2) * 255);
            }
            paint.setColor(AdNavigator.getSkinColor(R.color.pull_loading_refresh_anim_color));
            paint.setAlpha(alpha);
            bitmapCanvas.drawCircle(center.x, center.y, ringRadius, paint);

            matrix.reset();
            camera.save();
            // This moves the camera far back along z, so the Y-axis flip shows little perspective
            // stretch.
            camera.setLocation(0, 0, -100);
            // At progress 0 the circle is edge-on at 90 degrees, and one cycle turns it through a
            // full 360.
            camera.rotateY((float) (90 + progress * 360));
            camera.getMatrix(matrix);
            camera.restore();
            // Camera rotation pivots on the origin, so shifting the centre to the origin first and
            // back afterwards makes the flip turn about the view centre.
            matrix.preTranslate(-center.x, -center.y);
            matrix.postTranslate(center.x, center.y);
            canvas.drawBitmap(offscreenBitmap, matrix, null);
        }
    }

    public final void drawReleaseAnim(Canvas canvas) {
        if ((offscreenBitmap != null) && (bitmapCanvas != null)) {
            offscreenBitmap.eraseColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
            int alpha = (int) ((0.3 + releaseProgress * 0.3) * 255);
            paint.setColor(AdNavigator.getSkinColor(R.color.pull_loading_refresh_anim_color));
            paint.setAlpha(alpha);
            // This is the line end at full length. Reusing x for both coordinates holds because
            // startPoint.x equals startPoint.y.
            float startPointAfterChange = startPoint.x + (float) (lineOffset / SQRT2);
            bitmapCanvas.drawCircle(center.x, center.y, circleRadius, paint);
            // The filled circle minus the cleared inner circle leaves a ring of width circleRadius
            // - clearRadius.
            bitmapCanvas.drawCircle(center.x, center.y, clearRadius, clearPaint);
            bitmapCanvas.drawCircle(startPointAfterChange, startPointAfterChange, 0.75f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ScreenUtils.dpToPx(1.5f));
            bitmapCanvas.drawLine(startPoint.x, startPoint.y, startPointAfterChange, startPointAfterChange, paint);

            matrix.reset();
            camera.save();
            camera.setLocation(0, 0, -100);
            // The rotation goes from flat at 0 to edge-on at 90 degrees, while the alpha rises
            // from 76 to 153.
            camera.rotateY(90 * releaseProgress);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-center.x, -center.y);
            matrix.postTranslate(center.x, center.y);
            canvas.drawBitmap(offscreenBitmap, matrix, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        switch (state) {
            case STOP_NORMAL:
                if ((offscreenBitmap != null) && (bitmapCanvas != null)) {
                    offscreenBitmap.eraseColor(Color.TRANSPARENT);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(AdNavigator.getSkinColor(animColorRes));
                    // An alpha of 76 out of 255 is about 30% opacity.
                    paint.setAlpha(76);
                    arcBounds.set(center.x - circleRadius, center.y - circleRadius, center.x + circleRadius, center.y + circleRadius);
                    // The wedge starts at the top (-90 degrees) and sweeps counter-clockwise by
                    // 360 degrees times arcPercent. Setting useCenter to true fills it as a pie
                    // slice.
                    bitmapCanvas.drawArc(arcBounds, -90, -360 * arcPercent, true, paint);
                    bitmapCanvas.drawCircle(center.x, center.y, dotRadius, clearPaint);

                    // The line and its round end cap are drawn only once linePercent is above
                    // zero, which needs animPercent above 0.625.
                    if (linePercent > 0) {
                        bitmapCanvas.drawCircle(endPoint.x, endPoint.y, 0.75f, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(ScreenUtils.dpToPx(1.5f));
                        bitmapCanvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
                    }
                    // This copy uses no matrix, because the STOP_NORMAL drawing is never rotated.
                    canvas.drawBitmap(offscreenBitmap, 0, 0, null);
                }
                break;
            case STATE_RELEASING:
                drawReleaseAnim(canvas);
                break;
            case STATE_LOADING:
                drawLoadingAnim(canvas);
                break;
            default:
        }
        canvas.restore();
    }

    public final void cancelAnimators() {
        if (releaseAnimator != null) {
            // Listeners are dropped before end() and cancel(), so those calls deliver no final
            // update or end callback to the update and end listeners attached when the animators
            // were started.
            releaseAnimator.setRepeatCount(0);
            releaseAnimator.removeAllUpdateListeners();
            releaseAnimator.removeAllListeners();
            releaseAnimator.end();
            releaseAnimator.cancel();
        }

        if (loadingAnimator != null) {
            loadingAnimator.setRepeatCount(0);
            loadingAnimator.removeAllUpdateListeners();
            loadingAnimator.removeAllListeners();
            loadingAnimator.end();
            loadingAnimator.cancel();
        }
    }

    public void setAtLeastRotateRounds(int atLeastRotateRounds) {
        this.atLeastRotateRounds = atLeastRotateRounds;
    }
}
