package com.lanmelor;

import androidx.core.content.res.ComplexColorCompat;

import android.graphics.Paint;

/**
 * Gradients can switch colors by view state. The fill and stroke gradient objects are shared with
 * any copy made by the copy constructor.
 */
public class VFullPath extends PathShape {
    public Paint.Cap strokeCap = Paint.Cap.BUTT;
    public ComplexColorCompat fillColors;
    public float strokeWidth = 0.0f;
    public float startScale = 1.0f;
    public ComplexColorCompat strokeColors;
    public float endScale = 1.0f;
    public float rotation = 0.0f;
    public float alpha = 1.0f;
    public float blurRadius = 0.0f;
    public Paint.Join strokeJoin = Paint.Join.MITER;
    public float miterLimit = 4.0f;
    public int[] stateSet;

    @Override
    public boolean canRetry() {
        // True if either gradient reacts to state.
        return this.strokeColors.isStateful() || this.fillColors.isStateful();
    }

    @Override
    public boolean tryHandle(int[] states) {
        // Uses a non-short-circuit | so both gradients always get the state, even when the stroke
        // already reports a change.
        return this.strokeColors.onStateChanged(states) | this.fillColors.onStateChanged(states);
    }

    public VFullPath() {
    }

    /**
     * Gradients and the state-set array are shared by reference, so changes through them show in
     * both paths.
     */
    public VFullPath(VFullPath vFullPath) {
        super(vFullPath);
        this.stateSet = vFullPath.stateSet;
        this.fillColors = vFullPath.fillColors;
        this.strokeWidth = vFullPath.strokeWidth;
        this.startScale = vFullPath.startScale;
        this.strokeColors = vFullPath.strokeColors;
        this.pointCount = vFullPath.pointCount;
        this.endScale = vFullPath.endScale;
        this.rotation = vFullPath.rotation;
        this.alpha = vFullPath.alpha;
        this.blurRadius = vFullPath.blurRadius;
        this.strokeCap = vFullPath.strokeCap;
        this.strokeJoin = vFullPath.strokeJoin;
        this.miterLimit = vFullPath.miterLimit;
    }
}
