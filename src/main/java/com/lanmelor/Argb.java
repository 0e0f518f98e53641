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

    /** From a packed 0xAARRGGBB color. */
    public Argb(int argb) {
        this(argb >>> 24, argb >> 16, argb >> 8, argb);
    }

    public int toColorInt() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
