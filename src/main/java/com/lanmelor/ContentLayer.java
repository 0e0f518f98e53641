/*
 * Declares a named content node that can report its bounds and draw copies onto a canvas.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ContentLayer extends NamedNode {
    void computeBounds(RectF rectF, Matrix matrix, boolean z);

    void drawCopies(Canvas canvas, Matrix matrix, int i);
}
