/*
 * Draws a shadow rectangle and a filled background behind the layout's children. The
 * attribute-reading constructor makes the radii non-negative and turns the blur radius and offsets
 * into padding, so the children sit inside the shadow area. onDraw reuses that padding to place
 * both rectangles on every draw. The one-argument constructor only creates the paints, so the
 * defaults apply, no padding is set and no software layer is requested.
 */
package com.baidu.searchbox.novel.shelf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;
import com.lanmelor.Marker8;

/**
 * 说明: 绘制阴影的布局
 * <p/>
 */

public class ShadowLayout extends LinearLayout {


    public Paint mShadowPaint;
    public Paint mBackPaint;
    public int mShadowColor = Color.TRANSPARENT;// 阴影颜色
    public float mBlurRadius = 0;// 阴影模糊半径
    public float mShadowRadius = 0.0f;// 阴影圆角半径
    public float mW;// 控件宽度
    public float mH;// 控件高度
    public float mXOffset = 0;// x轴阴影偏移距离（0 为居中）
    public float mYOffset = 0;// y轴阴影偏移距离（0 为居中）
    public int mBackColor = Color.TRANSPARENT;// 内容填充颜色

    /**
     * Set once in the constructor and read again in onDraw, so the drawn rectangles match the
     * content inset.
     */
    public int mLeftPadding = 0;
    public int mRightPadding = 0;
    public int mTopPadding = 0;
    public int mBottomPadding = 0;

    /**
     * Consulted only when an offset is zero; the constructor reads them before any other code can
     * change them, so there they are always true.
     */
    public boolean mLeftShow = true;
    public boolean mRightShow = true;
    public boolean mTopShow = true;
    public boolean mBottomShow = true;

    public Marker8 mShadowCalculator = new DefaultShadowConfig();

    public ShadowLayout(Context context) {
        super(context, null);
        mShadowPaint = new Paint();
        mBackPaint = new Paint();
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public Marker8 getShadowConfig() {
        return mShadowCalculator;
    }

    public class DefaultShadowConfig implements Marker8 {


    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowPaint = new Paint();
        mBackPaint = new Paint();
        // BlurMaskFilter has no effect under hardware acceleration, so the software layer is
        // needed for the blur to show. setWillNotDraw(false) is needed because a ViewGroup
        // otherwise skips onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        TypedArray xs = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        mShadowColor = xs.getColor(R.styleable.ShadowLayout_shadowColor, 0);
        mBlurRadius = xs.getDimension(R.styleable.ShadowLayout_blurRadius, 0.0f);
        mShadowRadius = xs.getDimension(R.styleable.ShadowLayout_shadowRadius, 0.0f);
        xs.getBoolean(R.styleable.ShadowLayout_hasEffect, false);
        mXOffset = xs.getDimension(R.styleable.ShadowLayout_xOffset, 0.0f);
        mYOffset = xs.getDimension(R.styleable.ShadowLayout_yOffset, 0.0f);
        mBackColor = xs.getColor(R.styleable.ShadowLayout_bgColor, 0);
        xs.recycle();
        if (mShadowRadius < 0) {
            mShadowRadius = -mShadowRadius;
        }
        if (mBlurRadius < 0) {
            mBlurRadius = -mBlurRadius;
        }
        // A nonzero offset pads only the side the shadow shifts toward. For example, blur 4 and
        // xOffset 3 give right padding 7 and left 0, while xOffset -3 gives left 7 and right 0.
        // The int cast truncates, so blur 4.5 pads 4.
        if (mXOffset > 0) {
            float offset = mBlurRadius + Math.abs(mXOffset);
            mLeftPadding = 0;
            mRightPadding = (int) offset;
        } else if (mXOffset != 0) {
            float offset = mBlurRadius + Math.abs(mXOffset);
            mLeftPadding = (int) offset;
            mRightPadding = 0;
        } else {
            // With no offset, both sides get the blur radius, for example 4 and 4 when the blur is
            // 4.
            mLeftPadding = mLeftShow ? (int) mBlurRadius : 0;
            mRightPadding = mRightShow ? (int) mBlurRadius : 0;
        }
        if (mYOffset > 0) {
            float offset = mBlurRadius + Math.abs(mYOffset);
            mTopPadding = 0;
            mBottomPadding = (int) offset;
        } else if (mYOffset != 0) {
            float offset = mBlurRadius + Math.abs(mYOffset);
            mTopPadding = (int) offset;
            mBottomPadding = 0;
        } else {
            mTopPadding = mTopShow ? (int) mBlurRadius : 0;
            mBottomPadding = mBottomShow ? (int) mBlurRadius : 0;
        }

        setPadding(mLeftPadding, mTopPadding, mRightPadding, mBottomPadding);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Measured size is read on each draw, so the rectangles follow any relayout.
        mW = getMeasuredWidth();
        mH = getMeasuredHeight();

        float left;
        float right;
        float top;
        float bottom;

        // With W 100, blur 4 and no offset, the shadow spans 4 to 96, the same as the background.
        // With xOffset 3 (right padding 7, left 0), the shadow spans 11 to 96 and the background 0
        // to 93, so the shadow shows to the right.
        if (mXOffset == 0) {
            left = mRightPadding;
            right = mW - mBlurRadius;
        } else {
            left = mRightPadding + mBlurRadius;
            right = mW - mLeftPadding - mBlurRadius;
        }

        if (mYOffset == 0) {
            top = mBottomPadding;
            bottom = mH - mBlurRadius;
        } else {
            top = mBottomPadding + mBlurRadius;
            bottom = mH - mTopPadding - mBlurRadius;
        }

        //绘制阴影
        if (mBlurRadius > 0) {
            // Once set, the mask filter stays on the paint for later draws; with zero blur a plain
            // sharp shape is drawn.
            mShadowPaint.setMaskFilter(new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        mShadowPaint.setColor(mShadowColor);
        mShadowPaint.setAntiAlias(true);
        RectF srcRect = new RectF(left, top, right, bottom);
        RectF backRect = new RectF(mLeftPadding, mTopPadding, mW - mRightPadding, mH - mBottomPadding);

        // A zero corner radius selects drawRect; otherwise both shapes share the same corner
        // radius.
        if (mShadowRadius == 0) {
            canvas.drawRect(srcRect, mShadowPaint);
        } else {
            canvas.drawRoundRect(srcRect, mShadowRadius, mShadowRadius, mShadowPaint);
        }

        //绘制填充色背景
        mBackPaint.setColor(mBackColor);
        mBackPaint.setAntiAlias(true);
        if (mShadowRadius == 0) {
            canvas.drawRect(backRect, mBackPaint);
        } else {
            canvas.drawRoundRect(backRect, mShadowRadius, mShadowRadius, mBackPaint);
        }

        // Runs after both fills, so anything the superclass draws sits on top; children are drawn
        // later in dispatchDraw.
        super.onDraw(canvas);

    }


}
