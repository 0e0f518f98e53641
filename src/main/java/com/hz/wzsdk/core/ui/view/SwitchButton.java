/*
 * Builds a row or grid of selectable text buttons inside a RelativeLayout and highlights the
 * selected one. The constructor reads the count, style, columns, sizes, spacing, drawables and
 * colors from attributes. initView then inflates mSize TextViews with ids from 1000 and places
 * each one relative to earlier siblings. mCurrentIndex is the only selection state: taps,
 * setCurrentItem and page changes from an attached ViewPager all set it and repaint through
 * updateView. Once setViewPager is called, taps move the pager and swipes move the highlight.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.core.R;

/**
 * 开关选择
 */
public class SwitchButton extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Number of buttons created; together with mColumn, which must be at least 1 in grid style
     * because initView computes i % mColumn.
     */
    private int mSize;
    private int mColumn;
    private float mTextSize;
    private float mItemWidth;
    private float mItemHeight;
    private float mSpacingX;
    private float mSpacingY;
    private int mStyle; //按钮样式 0水平显示 1多行平分显示
    private OnSwitchListener mListener;
    private int mSelDrawable;
    private int mUnselectDrawable;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private ViewPager mViewPager;
    /**
     * Index of the highlighted button; starts at the first one.
     */
    private int mCurrentIndex = 0;
    private int textResId;

    public SwitchButton(Context context) {
        this(context, null, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WzSwitchButton);
        mSize = typedArray.getInt(R.styleable.WzSwitchButton_size, 1);
        mStyle = typedArray.getInt(R.styleable.WzSwitchButton_style, 0);
        mColumn = typedArray.getInt(R.styleable.WzSwitchButton_column, 1);
        // 0 means no text array was given, and the buttons are then created without text.
        textResId = typedArray.getResourceId(R.styleable.WzSwitchButton_texts, 0);
        mSpacingX = typedArray.getDimension(R.styleable.WzSwitchButton_spacing_x, 0);
        mSpacingY = typedArray.getDimension(R.styleable.WzSwitchButton_spacing_y, 0);
        mItemWidth = typedArray.getDimension(R.styleable.WzSwitchButton_itemWidth, ResUtils.getDimens(R.dimen.dp_53));
        mItemHeight = typedArray.getDimension(R.styleable.WzSwitchButton_itemHeight, ResUtils.getDimens(R.dimen.dp_23));
        mTextSize = typedArray.getDimension(R.styleable.WzSwitchButton_textSize, ResUtils.getDimens(R.dimen.dp_12));
        mSelDrawable = typedArray.getResourceId(R.styleable.WzSwitchButton_selectDrawable, R.drawable.shape_common_button_r12_bg6);
        mUnselectDrawable = typedArray.getResourceId(R.styleable.WzSwitchButton_unselectDrawable, R.drawable.shape_common_button_r12_bg5);
        mTextSelectColor = typedArray.getColor(R.styleable.WzSwitchButton_textSelectColor, ResUtils.getColor(R.color.hzwz_color_ff48));
        mTextUnselectColor = typedArray.getColor(R.styleable.WzSwitchButton_textUnselectColor, ResUtils.getColor(R.color.hzwz_color_b2b2));
        typedArray.recycle();
        initView();
    }


    /**
     * Button i gets id 1000 + i, so the sibling just before it has id i + 999 and the one a row
     * above has id 1000 - mColumn + i.
     */
    private void initView() {
        String[] stringArray = null;
        if (textResId != 0) {
            stringArray = ResUtils.getStringArray(textResId);
        }
        if (mStyle == 0) { //如果是水平排列
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Grid width is the columns plus the gaps between them: 3 columns of 53 px with 10 px
            // spacing give 3 * 53 + 10 * 2 = 179 px.
            setLayoutParams(new ViewGroup.LayoutParams((int) (mColumn * mItemWidth + mSpacingX * (mColumn - 1)), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < mSize; i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_button, null, true);
            LayoutParams layoutParams = new LayoutParams((int) mItemWidth, (int) mItemHeight);
            // mTextSize is a pixel dimension while setTextSize takes sp, so the value is converted
            // back.
            textView.setTextSize(DensityUtils.px2sp(mTextSize));
            textView.setId(1000 + i); //这里id从1000 开始增长
            // Text is set only while the array has an entry for this index; extra buttons stay
            // blank and extra strings are ignored.
            if (stringArray != null && stringArray.length >= i + 1) {
                textView.setText(stringArray[i]);
            }
            // In horizontal style each button after the first sits right of its predecessor with
            // mSpacingX before it, forming one row.
            if (mStyle == 0 && i != 0) { //如果是水平排列，第一个textview不添加
                layoutParams.addRule(RelativeLayout.RIGHT_OF, i + 999);
                layoutParams.setMargins((int) mSpacingX, 0, 0, 0);
            } else {
                int marginLeft = 0;
                int marginTop = 0;
                // Grid example with 3 columns: button 4 is not at a row start (4 % 3 = 1), so it
                // goes right of id 1003; since 4 >= 3 it also goes below id 1001, which is button
                // 1.
                if (i % mColumn != 0) { //如果不是开头位置
                    marginLeft = (int) mSpacingX;
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, i + 999);
                }
                if (i >= mColumn) {
                    marginTop = (int) mSpacingY;
                    layoutParams.addRule(RelativeLayout.BELOW, 1000 - mColumn + i);
                }
                layoutParams.setMargins(marginLeft, marginTop, 0, 0);
            }
            // The tag carries the index back to the click handler.
            textView.setTag(i);
            addView(textView, layoutParams);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If setViewPager() was never called, only the highlight and the listener
                    // are updated.
                    try {
                        int position = (Integer) v.getTag();
                        setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onItemClick(v, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Paints the initial highlight on button 0.
        updateView();
    }

    /**
     * Casts every child to TextView, matching what initView adds; the child at mCurrentIndex gets
     * the select look and the rest get the unselect look.
     */
    private void updateView() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView childAt = (TextView) getChildAt(i);
            if (mCurrentIndex == i) {
                childAt.setBackgroundResource(mSelDrawable);
                childAt.setTextColor(mTextSelectColor);
            } else {
                childAt.setBackgroundResource(mUnselectDrawable);
                childAt.setTextColor(mTextUnselectColor);
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the highlight in step when the user swipes the attached ViewPager.
     */
    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnSwitchListener {
        void onItemClick(View v, int position);
    }

    /**
     * Positions at or past mSize are ignored and returned unchanged; only the upper bound is
     * checked. When a ViewPager is attached it is moved too, and its page change comes back here
     * through onPageSelected.
     */
    public int setCurrentItem(int position) {
        if (position + 1 > mSize) {
            return position;
        }
        mCurrentIndex = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        updateView();
        return position;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
    }

    /**
     * Requires a pager with an adapter set; removing before adding keeps this view registered only
     * once, even if it is called again with the same pager.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * The style setters only store the value; buttons repaint at the next updateView, which runs
     * on setCurrentItem.
     */
    public void setmSelDrawable(int mSelDrawable) {
        this.mSelDrawable = mSelDrawable;
    }

    public void setmTextSelectColor(int mTextSelectColor) {
        this.mTextSelectColor = mTextSelectColor;
    }

    public void setmTextUnselectColor(int mTextUnselectColor) {
        this.mTextUnselectColor = mTextUnselectColor;
    }

    public void setmUnselectDrawable(int mUnselectDrawable) {
        this.mUnselectDrawable = mUnselectDrawable;
    }

    /**
     * A null array or one shorter than the child count is ignored entirely; otherwise text i goes
     * to child i, and extra entries are unused.
     */
    public void updateText(String[] textList) {
        if (textList == null || textList.length < getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(textList[i]);
        }
    }
}
