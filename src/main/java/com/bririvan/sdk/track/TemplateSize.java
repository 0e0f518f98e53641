package com.bririvan.sdk.track;

/**
 * Where and how an ad was clicked: the shown size in dp, the down/up points (view and screen) and
 * the click type (0 = touch, 2 = triggered by the shake timer).
 */
public class TemplateSize {
    private int width;
    private int height;
    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;
    private float upX;
    private float upY;
    private float upRawX;
    private float upRawY;
    private int clickType;
    private long clickTime;

    public void setWidth(int width) { this.width = width; }

    public void setHeight(int height) { this.height = height; }

    public void setDownX(float x) { this.downX = x; }

    public void setDownY(float y) { this.downY = y; }

    public void setDownRawX(float x) { this.downRawX = x; }

    public void setDownRawY(float y) { this.downRawY = y; }

    public void setUpX(float x) { this.upX = x; }

    public void setUpY(float y) { this.upY = y; }

    public void setUpRawX(float x) { this.upRawX = x; }

    public void setUpRawY(float y) { this.upRawY = y; }

    public void setClickType(int clickType) { this.clickType = clickType; }

    /** Marks the moment of a click that had no touch, so the report carries a time. */
    public void markClick() {
        clickTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "size=" + width + "x" + height + " down=" + downX + "," + downY + " (" + downRawX + "," + downRawY
                + ") up=" + upX + "," + upY + " (" + upRawX + "," + upRawY + ") type=" + clickType + " at=" + clickTime;
    }
}
