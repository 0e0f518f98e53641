package com.lanmelor;

/** A view's frame: position and size, in pixels. */
public class FrameRect {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public FrameRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
