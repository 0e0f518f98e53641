package com.lanmelor;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Where the page is drawn: the canvas, the page area's size, the scroll bar width, the widget
 * size and the area's offset in it, and the day or night look.
 */
public class RenderParams {
    public final Canvas canvas;
    public final int width;
    public final int height;
    public final int scrollbarWidth;
    public final int viewWidth;
    public final int viewHeight;
    public final int left;
    public final int top;
    public final Context context;
    public boolean nightMode;

    public RenderParams(Canvas canvas, int width, int height, int scrollbarWidth, int viewWidth, int viewHeight,
                        int left, int top, Context context) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.scrollbarWidth = scrollbarWidth;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.left = left;
        this.top = top;
        this.context = context;
    }
}
