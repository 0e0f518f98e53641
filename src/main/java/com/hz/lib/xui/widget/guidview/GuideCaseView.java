package com.hz.lib.xui.widget.guidview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A guide overlay over the whole page: the page is dimmed except a lit area (a circle or a rounded
 * rectangle around a point, given in screen coordinates), with a hint picture next to it. A touch
 * hides it when closeOnTouch was asked for; hide() plays the exit animation first.
 */
public class GuideCaseView extends FrameLayout {
    private final Activity mActivity;
    private final Builder mBuilder;
    private final Paint mMask = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mOffset = new int[2];

    private GuideCaseView(Builder builder) {
        super(builder.activity);
        mActivity = builder.activity;
        mBuilder = builder;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mMask.setColor(0xB3000000);
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorder.setColor(builder.borderColor);
        if (builder.imageRes != 0) {
            ImageView image = new ImageView(builder.activity);
            image.setImageResource(builder.imageRes);
            addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private ViewGroup host() {
        return mBuilder.fitWindows ? (ViewGroup) mActivity.getWindow().getDecorView()
                : (ViewGroup) mActivity.findViewById(android.R.id.content);
    }

    public void show() {
        ViewGroup host = host();
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.getLocationOnScreen(mOffset);
        if (getChildCount() > 0) {
            // The picture is centred on the lit area: at the given top (type 1), else just below it.
            ImageView image = (ImageView) getChildAt(0);
            int w = image.getDrawable() == null ? 0 : image.getDrawable().getIntrinsicWidth();
            LayoutParams lp = (LayoutParams) image.getLayoutParams();
            lp.leftMargin = mBuilder.x - mOffset[0] - w / 2;
            lp.topMargin = mBuilder.imageType == 1 ? mBuilder.imageMarginTop - mOffset[1]
                    : (int) (mBuilder.y - mOffset[1] + mBuilder.h * mBuilder.scale / 2) + mBuilder.imageMarginTop;
            image.setLayoutParams(lp);
        }
        if (mBuilder.enterAnimation != null) {
            startAnimation(mBuilder.enterAnimation);
        }
    }

    /** Plays the exit animation (the caller removes the view when it ends), or removes it at once. */
    public void hide() {
        if (mBuilder.exitAnimation != null) {
            startAnimation(mBuilder.exitAnimation);
        } else {
            dismiss();
        }
    }

    public void dismiss() {
        clearAnimation();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBuilder.closeOnTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
            hide();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMask);
        float cx = mBuilder.x - mOffset[0];
        float cy = mBuilder.y - mOffset[1];
        if (mBuilder.shape == FocusShape.CIRCLE) {
            float r = (float) (Math.hypot(mBuilder.w, mBuilder.h) / 2 * mBuilder.scale);
            canvas.drawCircle(cx, cy, r, mClear);
            canvas.drawCircle(cx, cy, r, mBorder);
        } else {
            float hw = (float) (mBuilder.w * mBuilder.scale / 2);
            float hh = (float) (mBuilder.h * mBuilder.scale / 2);
            RectF rect = new RectF(cx - hw, cy - hh, cx + hw, cy + hh);
            float radius = 12 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(rect, radius, radius, mClear);
            canvas.drawRoundRect(rect, radius, radius, mBorder);
        }
    }

    public static class Builder {
        private final Activity activity;
        private int x;
        private int y;
        private int w;
        private int h;
        private int imageRes;
        private int imageType;
        private int imageMarginTop;
        private double scale = 1;
        private FocusShape shape = FocusShape.CIRCLE;
        private int borderColor = Color.TRANSPARENT;
        private boolean closeOnTouch;
        private boolean fitWindows;
        private Animation enterAnimation;
        private Animation exitAnimation;

        public Builder(Context activity) {
            this.activity = (Activity) activity;
        }

        /** The lit area: its centre (screen coordinates) and size. */
        public Builder focusRectAtPosition(int centerX, int centerY, int width, int height) {
            x = centerX;
            y = centerY;
            w = width;
            h = height;
            return this;
        }

        public Builder guideImage(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        /** 1: the picture's top is guideImageMarginTop on the screen; else it sits that far below the area. */
        public Builder guideImageType(int imageType) {
            this.imageType = imageType;
            return this;
        }

        public Builder guideImageMarginTop(int marginTop) {
            this.imageMarginTop = marginTop;
            return this;
        }

        /** How much larger than the given size the lit area is drawn. */
        public Builder focusScale(double scale) {
            this.scale = scale;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder focusBorderColor(int color) {
            this.borderColor = color;
            return this;
        }

        public Builder closeOnTouch() {
            this.closeOnTouch = true;
            return this;
        }

        /** Covers the whole window (behind the status bar too) instead of the page's content. */
        public Builder fitWindowsAuto() {
            this.fitWindows = true;
            return this;
        }

        public Builder enterAnimation(Animation animation) {
            this.enterAnimation = animation;
            return this;
        }

        public Builder exitAnimation(Animation animation) {
            this.exitAnimation = animation;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
