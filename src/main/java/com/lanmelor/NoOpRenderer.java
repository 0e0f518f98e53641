/*
 * A PageRenderer that does nothing: prepare and destroy are empty, every setter and getPageBitmap
 * return the same instance so calls can still be chained, and draw reports true without touching
 * the canvas.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * 空渲染器
 */
public class NoOpRenderer implements PageRenderer {

    @Override
    public void prepare() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Renderer setVisible(boolean visible) {
        return this;
    }

    @Override
    public Renderer setProgress(int progress) {
        return this;
    }

    @Override
    public Renderer setHeaderState(@Nullable Drawable icon) {
        return this;
    }

    @Override
    public boolean draw(Canvas canvas) {
        return true;
    }

    @Override
    public Renderer getPageBitmap(boolean scrollDown) {
        return this;
    }

    @Override
    public Renderer setScale(float percent) {
        return this;
    }
}
