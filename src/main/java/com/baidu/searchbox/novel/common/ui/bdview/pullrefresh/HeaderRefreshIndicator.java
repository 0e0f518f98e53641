package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The result line of a pull refresh ("N books updated"), shown in the list header with an icon before the text. */
public class HeaderRefreshIndicator extends TextView {
    public HeaderRefreshIndicator(Context context) {
        this(context, null);
    }

    public HeaderRefreshIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Icon before the text, the gap between them, and the horizontal and vertical padding (px). */
    public void setIndicatorStyle(Drawable icon, int iconPadding, int horizontalPadding, int verticalPadding) {
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        setCompoundDrawablePadding(iconPadding);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
}
