package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars side by side: the first rating stars in the color drawable, the rest gray.
 */
public class NovelRatingStarView extends View {
    public static final int STAR_COUNT = 5;

    public Drawable starColorDrawable;
    public Drawable starGrayDrawable;
    public float rating;

    public NovelRatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rating of 0 to 5 stars; a star is lit when the rating rounds up to it. */
    public void setRate(float rate) {
        rating = rate;
        invalidate();
    }

    public void setStarColorDrawable(Drawable drawable) {
        starColorDrawable = drawable;
        invalidate();
    }

    public void setStarGrayDrawable(Drawable drawable) {
        starGrayDrawable = drawable;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getHeight(), getWidth() / STAR_COUNT);
        for (int i = 0; i < STAR_COUNT; i++) {
            Drawable star = i < Math.round(rating) ? starColorDrawable : starGrayDrawable;
            if (star != null) {
                star.setBounds(i * size, 0, (i + 1) * size, size);
                star.draw(canvas);
            }
        }
    }
}
