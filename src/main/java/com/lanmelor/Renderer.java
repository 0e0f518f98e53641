package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws a page; the setters return the renderer so that calls can be chained.
 */
public interface Renderer {
    void prepare();

    void destroy();

    Renderer setVisible(boolean visible);

    Renderer setProgress(int progress);

    Renderer setHeaderState(Drawable icon);

    /**
     * Returns whether the page was drawn.
     */
    boolean draw(Canvas canvas);

    Renderer getPageBitmap(boolean scrollDown);

    Renderer setScale(float percent);
}
