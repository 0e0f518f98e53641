package com.baidu.searchbox.novel.common.ui.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanmelor.CardDelegate;
import com.lanmelor.Tag3;

/**
 * A card (rounded background with elevation) that lays out its children like a RelativeLayout.
 * The background is a CardBackground installed through CardDelegate.
 */
public class RelativeCardView extends RelativeLayout {
    public static final CardDelegate IMPL = new CardDelegate();

    public final CardViewDelegate delegate = new CardViewDelegate(this);
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public RelativeCardView(Context context) {
        this(context, null);
    }

    public RelativeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, androidx.cardview.R.styleable.CardView, defStyleAttr, 0);
        ColorStateList color = a.getColorStateList(androidx.cardview.R.styleable.CardView_cardBackgroundColor);
        if (color == null) {
            color = ColorStateList.valueOf(Color.WHITE);
        }
        float radius = a.getDimension(androidx.cardview.R.styleable.CardView_cardCornerRadius, 0f);
        float elevation = a.getDimension(androidx.cardview.R.styleable.CardView_cardElevation, 0f);
        useCompatPadding = a.getBoolean(androidx.cardview.R.styleable.CardView_cardUseCompatPadding, false);
        preventCornerOverlap = a.getBoolean(androidx.cardview.R.styleable.CardView_cardPreventCornerOverlap, true);
        a.recycle();
        IMPL.initialize(delegate, context, color, radius, elevation, radius);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    public void setCardBackgroundColor(int color) {
        IMPL.getCardBackground(delegate).setColor(ColorStateList.valueOf(color));
    }

    /**
     * What CardDelegate works on: the card view and the background it installed.
     */
    public static class CardViewDelegate implements Tag3 {
        public final RelativeCardView cardView;
        public Object cardBackground;

        public CardViewDelegate(RelativeCardView cardView) {
            this.cardView = cardView;
        }

        public void setShadowPadding(int left, int top, int right, int bottom) {
            cardView.setPadding(left, top, right, bottom);
        }
    }
}
