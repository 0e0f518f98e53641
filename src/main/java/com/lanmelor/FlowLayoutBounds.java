/*
 * Collects the outer rectangle covered by a set of child views and keeps other per-layout
 * measurements (spacing, padding, direction, counts and line-break positions) in public fields.
 * Callers feed views one at a time into accumulateBounds, which only ever widens the rectangle.
 * The other fields are plain values that callers set and read back directly or through the two
 * getters.
 */
package com.lanmelor;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutBounds {

    /**
     * The extreme starting values make the first accumulateBounds call replace each edge outright;
     * until then the four edges are meaningless.
     */
    public int minLeft = Integer.MAX_VALUE;
    public int minTop = Integer.MAX_VALUE;
    public int maxRight = Integer.MIN_VALUE;
    public int maxBottom = Integer.MIN_VALUE;

    public float horizontalSpacing;
    public float verticalSpacing;
    public int contentEnd;

    public int gapSize;
    public int paddingStart;
    public int edgeThreshold;

    public int containerWidth;
    public boolean isRtl;
    public int lineCount;

    public int contentHeight;
    public boolean isVertical;
    public int itemCount;
    public int lineLimit;

    public List<Integer> lineBreaks = new ArrayList<>();

    // 将视图（含外边距及给定偏移）并入当前边界
    public void accumulateBounds(View view, int leftOffset, int topOffset, int rightOffset, int bottomOffset) {
        // The cast throws ClassCastException if the view's layout params are of any other type.
        com.bytedance.adsdk.ugeno.flexbox.d params =
                (com.bytedance.adsdk.ugeno.flexbox.d) view.getLayoutParams();

        minLeft = Math.min(minLeft, view.getLeft() - params.mp() - leftOffset);
        minTop = Math.min(minTop, view.getTop() - params.q() - topOffset);
        maxRight = Math.max(maxRight, view.getRight() + params.jy() + rightOffset);
        maxBottom = Math.max(maxBottom, view.getBottom() + params.f() + bottomOffset);
    }

    /**
     * Width comes from the two stored fields: contentEnd 500 with paddingStart 20 gives 480.
     */
    public int getContentWidth() {
        return contentEnd - paddingStart;
    }

    public int getContentHeight() {
        return contentHeight;
    }
}
