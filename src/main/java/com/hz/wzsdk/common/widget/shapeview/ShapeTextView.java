package com.hz.wzsdk.common.widget.shapeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose background shape (solid colour, android:radius corners) is set from code
 * through {@link #getShapeDrawableBuilder()}.
 */
public class ShapeTextView extends AppCompatTextView {

    /** Collects the shape; {@link #intoBackground()} puts it behind the view. */
    public class ShapeDrawableBuilder {
        private int mSolidColor;
        private float mRadius;

        public ShapeDrawableBuilder setSolidColor(int color) {
            mSolidColor = color;
            return this;
        }

        public void intoBackground() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mSolidColor);
            drawable.setCornerRadius(mRadius);
            setBackground(drawable);
        }
    }

    private final ShapeDrawableBuilder mBuilder = new ShapeDrawableBuilder();

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        mBuilder.mRadius = a.getDimension(0, 0f);
        a.recycle();
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mBuilder;
    }
}
