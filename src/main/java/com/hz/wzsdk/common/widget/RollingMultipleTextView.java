package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MultipleTextView whose prefix (0), content (1) or suffix (2) part rolls up to a number.
 */
public class RollingMultipleTextView extends MultipleTextView {

    private int mNumberIndex = 1;
    private int mUnit = 2;

    public RollingMultipleTextView(Context context) {
        this(context, null);
    }

    public RollingMultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Which part holds the number: 0 prefix, 1 content, 2 suffix. */
    public void setNumberIndex(int index) {
        mNumberIndex = index;
    }

    /** Number of decimals shown. */
    public void setUnit(int unit) {
        mUnit = unit;
    }

    public void runWithAnimation(String number) {
        RollingColourText.roll(number, mUnit, text -> {
            if (mNumberIndex == 0) {
                setPrefixText(text);
            } else if (mNumberIndex == 2) {
                setSuffixText(text);
            } else {
                setContentText(text);
            }
        });
    }
}
