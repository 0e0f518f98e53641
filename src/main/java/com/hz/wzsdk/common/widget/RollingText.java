package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the rolling number of {@link RollingColourText}.
 */
public class RollingText extends RollingColourText {

    public RollingText(Context context) {
        this(context, null);
    }

    public RollingText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
