/*
 * Holds a path shape: a start point, whether it is closed, and a list of curve point groups.
 */
package com.lanmelor;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeData {
    public PointF startPoint;
    public boolean closed;
    public final List<PointFGroup> curves;

    public ShapeData(PointF startPoint, boolean closed, List<PointFGroup> curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        // Copies the list, so later changes to the caller's list don't reach this shape; a null
        // list throws NullPointerException.
        this.curves = new ArrayList<>(curves);
    }

    public ShapeData()  {
        curves = new ArrayList<>();
    }

    @Override
    public String toString() {
        return LogUtil.newBuilder("ShapeData{numCurves=").append(curves.size())
                .append("closed=").append(closed)
                .append('}').toString();
    }
}
