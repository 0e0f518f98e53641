/*
 * Mutable pair of float dimensions that defaults to 1x1, can be reset in place, compares by exact
 * equality and prints as "WxH".
 */
package com.lanmelor;

public class FloatSize {

    public float width;
    public float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public FloatSize() {
        this(1.0f, 1.0f);
    }

    public void setSize(float width, float height){
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // Uses Java's default float-to-string conversion, so a 2.5 by 1 size prints as "2.5x1.0".
        return getWidth() + "x" +getHeight();
    }

    /**
     * Plain == comparison, so 1.0f and 0.99999994f do not match, and a NaN dimension never matches
     * anything, even NaN.
     */
    public boolean matchesSize(float width, float height){
        return this.width == width && this.height == height;
    }
}
