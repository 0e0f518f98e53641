/*
 * Subclasses a library layer class, passes drawing calls to the superclass unchanged and forces
 * the bounds it reports to be empty.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class BoundsLayer extends com.bytedance.adsdk.lottie.ox.ox.b {

    public BoundsLayer(LottieDrawable3 drawable, com.bytedance.adsdk.lottie.ox.ox.s layer) {
        super(drawable, layer);
    }

    @Override
    public void mjEK13ĈmjEK13ෑĈ(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        super.mjEK13ĈmjEK13ෑĈ(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void sVtPXoāsVtPXo௩ā(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The superclass still runs first and its result is then overwritten, so a 100 by 50 box
        // becomes 0,0,0,0.
        super.sVtPXoāsVtPXo௩ā(outBounds, parentMatrix, applyParents);
        // This layer always reports empty bounds.
        outBounds.set(0, 0, 0, 0);
    }
}
