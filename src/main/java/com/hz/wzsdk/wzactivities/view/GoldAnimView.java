/*
 * Draws a burst of bitmap coins that each fly along a quadratic Bezier curve from startRect to
 * endRect while shrinking. startAnimations builds one AnimatorSet per coin. In each set, a
 * position animator writes the coin's x and y into xValues and yValues and invalidates, and a
 * scale animator writes a resized bitmap into bitmaps. onDraw reads all three maps by the key
 * "animatorValues"+index, and the view, listening to every set, calls the OnCompleteListener once
 * the ended count reaches count. Setters must run before start(), and setBitmapId must precede
 * setStartRect and setEndRect because it resets the rects.
 */
package com.hz.wzsdk.wzactivities.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.hz.wzsdk.wzactivities.R;
import com.lanmelor.BezierMath;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GoldAnimView extends View implements Animator.AnimatorListener {

    public Bitmap goldBitmap;
    public OnCompleteListener listener;
    /**
     * Per-coin state keyed "animatorValues"+index; onDraw iterates indices from 0 up to
     * yValues.size().
     */
    public Map<String, Float> xValues = new HashMap<>();
    public Map<String, Float> yValues = new HashMap<>();
    public Map<String, Bitmap> bitmaps = new HashMap<>();
    public boolean animating = false;
    public long delayTime = 100;
    public final Paint paint = new Paint();
    public float maxScale = 1.0f;
    public float minScale = 0.5f;
    public int count = 6;
    public int bitmapId = R.drawable.ic_gold;
    public Rect startRect = new Rect();
    public Rect endRect = new Rect();
    public int finishedCount = 0;
    public TimeInterpolator interpolator = new LinearInterpolator();

    public GoldAnimView(Context context) {
        super(context);
        init(context);
    }

    public GoldAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoldAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GoldAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        goldBitmap = loadBitmap(bitmapId);
        // Defaults scale with the bitmap: for a 40x40 image the start rect is (400,1200,440,1240)
        // and the end rect (40,40,80,80). set() writes into whichever Rect objects the fields
        // currently hold, including ones passed to the setters.
        startRect.set( goldBitmap.getWidth() * 10, goldBitmap.getHeight() * 30, goldBitmap.getWidth() * 11, goldBitmap.getHeight() * 31);
        endRect.set(goldBitmap.getWidth(), goldBitmap.getHeight(), goldBitmap.getWidth() * 2, goldBitmap.getHeight() * 2);
    }

    public final void updateFrame(int i, ValueAnimator animation) {
        Log.d("jordan ", animation.getAnimatedValue() + "");
        // The animated value runs from maxScale to minScale, so a 40-pixel bitmap at 0.75 becomes
        // a new 30x30 copy that replaces the coin's previous entry.
        Bitmap bitmap = scaleBitmap(goldBitmap, goldBitmap.getWidth() * (float) animation.getAnimatedValue(), goldBitmap.getHeight() * (float) animation.getAnimatedValue());
        bitmaps.put("animatorValues" + i, bitmap);
    }

    public final void startAnimations() {
        // A new round is skipped only when one is still animating and endRect has a zero right or
        // bottom edge; otherwise the counters reset and fresh sets start, even over running ones.
        if (endRect.right == 0 || endRect.bottom == 0) {
            if (animating) {
                return;
            }
        }
        finishedCount = 0;
        animating = true;

        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;

        final Random random = new Random();
        for (int i = 0; i < count; i++) {
            final int index = i;

            final AnimatorSet animatorSet = new AnimatorSet();

            final ValueAnimator valueAnimator = new ValueAnimator();
            // Starts fan out per coin: x moves right by index*rand*20 and y up by
            // (index%4)*rand*40, so index 5 with both draws at 0.5 starts 50 px right and 20 px
            // up; coin 0 starts exactly at the start rect's top-left.
            final float startX = startRect.left + index * random.nextFloat() * 20f;
            final float startY = startRect.top - index % 4 * random.nextFloat() * 40f;

            // The evaluator below ignores the start and end values, so the position depends only
            // on the fraction and the captured coordinates.
            valueAnimator.setObjectValues(new PointF(startX, startY));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PointF animatorValues = (PointF) animation.getAnimatedValue();
                    xValues.put("animatorValues" + index, animatorValues.x);
                    yValues.put("animatorValues" + index, animatorValues.y);
                    invalidate();
                }
            });
            valueAnimator.setEvaluator(new TypeEvaluator() {
                @Override
                public Object evaluate(float fraction, Object startValue, Object endValue) {
                    // The control point sits at a third of the screen width and two thirds of the
                    // vertical distance between the rect tops; e.g. width 1080, start top 1200 and
                    // end top 100 give (360, 733.3). endRect is read on every frame, and fraction
                    // 1 lands exactly on its top-left.
                    return BezierMath.quadraticBezier(fraction, new PointF(startX, startY), new PointF(width / 3f, Math.abs(endRect.top - startRect.top) / 3f * 2), new PointF(endRect.left, endRect.top));
                }
            });

            final ValueAnimator frameAnimator = ValueAnimator.ofFloat(maxScale, minScale);
            frameAnimator.addUpdateListener(animation -> updateFrame(index, animation));
            // Both animators share this interpolator and the 1000 ms duration, and this view, as
            // listener, counts each set's end toward count.
            animatorSet.setInterpolator(interpolator);
            animatorSet.setDuration(1000);
            animatorSet.addListener(this);
            animatorSet.playTogether(valueAnimator, frameAnimator);
            animatorSet.start();
            // Each iteration overwrites the tag, so only the last coin's set stays reachable
            // through it.
            setTag(animatorSet);
        }
    }

    /**
     * Treats -1 as no constraint: initialSize is ceil(sqrt(width*height/reqHeight)), and the cap
     * is the smaller side divided by reqWidth. For a 1000x800 image with reqHeight 5000 and
     * reqWidth 100, initialSize is 13 and the cap is 8, so 13 is returned because the cap is
     * lower.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        final double height = options.outHeight;
        final double width = options.outWidth;
        int initialSize;
        if (reqHeight == -1)
            initialSize = 1;
        else
            initialSize = (int) (Math.ceil(Math.sqrt(width * height
                    / reqHeight)));
        // 最大可缩小多少倍
        int maximumSize;
        if (reqWidth == -1)
            maximumSize = 128;
        else
            maximumSize = (int) Math.min(Math.floor(width / reqWidth),
                    Math.floor(height / reqWidth));
        if (maximumSize < initialSize) {
            return initialSize;
        }
        if (reqHeight == -1 && reqWidth == -1)
            return 1;
        else if (reqWidth == -1)
            return initialSize;
        else
            return maximumSize;
    }

    public void start() {
        startAnimations();
    }

    public Bitmap loadBitmap(int id) {
        Bitmap temp = null;
        try {
            // Any decoding exception is swallowed, leaving the result null.
            temp = BitmapFactory.decodeResource(getResources(), id);
        } catch (Exception e) {
        }
        return temp;
    }

    public final Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
        Bitmap temp = null;
        try {
            int oAWidth = origin.getWidth();
            int oAHeight = origin.getHeight();
            Matrix matrix = new Matrix();
            // Scale factors are ratios of the requested size to the current size; if creation
            // throws, the unscaled origin is returned.
            float width = newWidth / oAWidth;
            float height = newHeight / oAHeight;
            matrix.postScale(width, height);
            temp = Bitmap.createBitmap(origin, 0, 0, oAWidth, oAHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return origin;
        }
        return temp;
    }

    // Rounds up to a power of two up to 8, otherwise to a multiple of 8
    public int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // For initialSize 13 this gives (13+7)/8*8 = 16, while initialSize 5 in the branch
            // above doubles up to 8.
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Fires once the ended sets of this round reach count; animating is cleared only inside
        // the listener branch, so without a listener it stays true.
        if (++finishedCount >= count) {
            if (listener != null) {
                listener.onComplete();
                animating = false;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Clears animating, so the guard in startAnimations no longer blocks a new round.
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < yValues.size(); i++) {
            Float x = xValues.get("animatorValues" + i);
            Float y = yValues.get("animatorValues" + i);
            Bitmap bitmap = bitmaps.get("animatorValues" + i);

            if (x != null && y != null) {
                // A coin sitting exactly at the end rect's top-left, where its curve finishes, or
                // at the start rect's top-left is not drawn, so arrived coins vanish.
                if ((y == endRect.top && x == endRect.left) || (y == startRect.top && x == startRect.left)) {
                    if (bitmap != null) {
                        if (bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                } else {
                    canvas.drawBitmap(bitmap, x, y, paint);
                    if (bitmap != null) {
                        if (bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
        }
    }

    public void setBitmapId(int bitmapId) {
        this.bitmapId = bitmapId;
        // init reloads the bitmap and resets both rects in place, so this must run before
        // setStartRect and setEndRect.
        init(getContext());
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setEndRect(Rect endRect) {
        // Stores the caller's Rect itself, so later changes to it, including a reset by init, move
        // the target of coins already in flight.
        this.endRect = endRect;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setOnGoldAnimListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void setStartRect(Rect startRect) {
        this.startRect = startRect;
    }


    public interface OnCompleteListener {
        void onComplete();
    }

}
