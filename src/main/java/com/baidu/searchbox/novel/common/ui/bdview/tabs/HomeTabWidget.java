package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TabWidget;

/** The home tab bar: the tab indicators under a one-pixel divider line drawn with dividerPaint. */
public class HomeTabWidget extends TabWidget {
    public Paint dividerPaint = new Paint();

    public HomeTabWidget(Context context) {
        this(context, null);
    }

    public HomeTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setStrokeWidth(1);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerPaint != null) {
            canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        }
    }
}
