package com.lanmelor;

/** A color split into alpha, red, green and blue, each 0 to 255. */
public final class Argb {
    public final int alpha;
    public final int red;
    public final int green;
    public final int blue;

    public Argb(int alpha, int red, int green, int blue) {
        this.alpha = alpha & 0xFF;
        this.red = red & 0xFF;
        this.green = green & 0xFF;
        this.blue = blue & 0xFF;
    }

    public int toColorInt() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
