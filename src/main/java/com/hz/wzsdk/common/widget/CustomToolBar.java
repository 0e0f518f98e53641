package com.hz.wzsdk.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.R;

/**
 * A title bar: back control on the left, title in the middle (android:text), an optional action on
 * the right (its label is android:hint). Back finishes the activity unless a listener is set.
 */
public class CustomToolBar extends RelativeLayout {

    public interface OnBackClickListener {
        void onClick(ImageView backIcon);
    }

    public interface OnRightClickListener {
        void onClick(View view);
    }

    private final ImageView mBack;
    private final TextView mTitle;
    private final TextView mRight;
    private OnBackClickListener mOnBackClickListener;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence title = a.getText(0);
        CharSequence right = a.getText(1);
        a.recycle();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        mBack = new ImageView(context);
        mBack.setImageResource(R.drawable.ic_black_left_back);
        mBack.setScaleType(ImageView.ScaleType.CENTER);
        mBack.setPadding(pad, 0, pad, 0);
        mBack.setOnClickListener(v -> {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onClick(mBack);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        mTitle.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        mRight = new TextView(context);
        mRight.setGravity(Gravity.CENTER);
        mRight.setPadding(pad, 0, pad, 0);
        mRight.setText(right);
        mRight.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(mRight, rightParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content bar is one bar high (48dp): its full-height controls would otherwise take
        // all the height the page offers.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (48 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        setTitle(getResources().getString(titleRes));
    }

    public void setBackIconDrawable(Drawable drawable) {
        mBack.setImageDrawable(drawable);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        mRight.setOnClickListener(listener == null ? null : listener::onClick);
    }
}
