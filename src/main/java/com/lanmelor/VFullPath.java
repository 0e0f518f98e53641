/*
 * Vector path that adds stroke and fill styling on top of PathShape: colors, width, alpha, trim
 * range, cap, join and miter limit. canRetry reports whether either color depends on view state.
 * tryHandle passes new view states to both colors and reports whether either changed. The copy
 * constructor copies every field listed here plus pointCount.
 */
package com.lanmelor;

import androidx.core.content.res.ComplexColorCompat;

import android.graphics.Paint;

public class VFullPath extends PathShape {
    public Paint.Cap strokeCap = Paint.Cap.BUTT;
    public ComplexColorCompat strokeColor;
    public float strokeWidth = 0.0f;
    public float strokeAlpha = 1.0f;
    public ComplexColorCompat fillColor;
    public float fillAlpha = 1.0f;
    public float trimPathStart = 0.0f;
    public float trimPathEnd = 1.0f;
    public float trimPathOffset = 0.0f;
    public Paint.Join strokeJoin = Paint.Join.MITER;
    public float miterLimit = 4.0f;
    public int[] stateSet;

    @Override
    public boolean canRetry() {
        // Both colors must be set before this is called. The no-argument constructor leaves them
        // null.
        return this.fillColor.isStateful() || this.strokeColor.isStateful();
    }

    @Override
    public boolean tryHandle(int[] states) {
        // Uses a non-short-circuit | so both gradients always get the state, even when the fill
        // already reports a change.
        return this.fillColor.onStateChanged(states) | this.strokeColor.onStateChanged(states);
    }

    public VFullPath() {
    }

    public VFullPath(VFullPath vFullPath) {
        // The copy shares the stateSet array and both ComplexColorCompat objects with the source
        // instead of cloning them.
        super(vFullPath);
        this.stateSet = vFullPath.stateSet;
        this.strokeColor = vFullPath.strokeColor;
        this.strokeWidth = vFullPath.strokeWidth;
        this.strokeAlpha = vFullPath.strokeAlpha;
        this.fillColor = vFullPath.fillColor;
        this.pointCount = vFullPath.pointCount;
        this.fillAlpha = vFullPath.fillAlpha;
        this.trimPathStart = vFullPath.trimPathStart;
        this.trimPathEnd = vFullPath.trimPathEnd;
        this.trimPathOffset = vFullPath.trimPathOffset;
        this.strokeCap = vFullPath.strokeCap;
        this.strokeJoin = vFullPath.strokeJoin;
        this.miterLimit = vFullPath.miterLimit;
    }
}
