/*
 * Overlay that is prepared, drawn on a Canvas and destroyed, and declares two radii.
 */
package com.lanmelor;

import android.graphics.Canvas;

public interface Renderable extends Overlay {

    float SMALL_RADIUS = 6f;

    float LARGE_RADIUS = 16f;

    void prepare();
    void destroy();
    boolean draw(Canvas canvas);

}
