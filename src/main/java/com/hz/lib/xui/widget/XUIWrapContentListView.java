package com.hz.lib.xui.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * A ListView as tall as its rows, up to a maximum height.
 */
public class XUIWrapContentListView extends ListView {
    public int maxHeight = Integer.MAX_VALUE >> 2;

    public XUIWrapContentListView(Context context) {
        super(context);
    }

    public XUIWrapContentListView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
