package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/** A content piece that draws itself and measures its bounds (Lottie's DrawingContent, over Content2). */
public interface DrawingContent extends Content2 {
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
