/*
 * Declares page content that can draw a full page or a rectangular region through a transform
 * matrix.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface PageDrawer extends Content2 {
   void drawPage(Canvas canvas, Matrix matrix, int mode);

   void drawRegion(RectF rect, Matrix matrix, boolean flag);
}
