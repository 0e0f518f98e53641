/*
 * Receives drag, pinch, scale and rotate gestures as coordinates plus per-step and cumulative
 * scale or rotation values.
 */
package com.lanmelor;

public interface GestureListener {
    public void onDrag(float x, float y);

    public void onPinch(float x, float y, float scale);

    public void onScale(float l, float t, float scale, float totalScale);

    public void onRotate(float rotate, float l, float t, float rotateAll, float angle);
}
