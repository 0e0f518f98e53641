/*
 * Holds a book's display settings as public final fields set once by the constructor. hashCode
 * mixes seven of them with the usual multiply-by-31 scheme; margin, count, weight and enabled are
 * left out.
 */
package com.lanmelor;

/** Immutable value holder; its hash covers only the leading fields. */
public class BookStyle {
    public final String title;
    public final String path;
    public final double ratio;
    public final int width;
    public final int height;
    public final double scale;
    public final double margin;
    public final int color;
    public final int count;
    public final double weight;
    public final boolean enabled;

    public BookStyle(final String title, final String path, final double ratio, final int width, final int height, final double scale, final double margin, final int color, final int count, final double weight, final boolean enabled) {
        this.title = title;
        this.path = path;
        this.ratio = ratio;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.margin = margin;
        this.color = color;
        this.count = count;
        this.weight = weight;
        this.enabled = enabled;
    }

    /**
     * Combines title, path, ratio, width, height, scale and color.
     */
    @Override public int hashCode() {
        // title must be non-null here or hashCode throws NullPointerException; path has the same
        // requirement.
        int titleHash = title.hashCode() * 31;
        // Adding ratio makes the sum a double that is cast back to int, so fractions are dropped:
        // 10 plus ratio 0.75 gives 10.75, which becomes 10.
        int partial = ((int) ((path.hashCode() + titleHash) * 31 + ratio) * 31 + width) * 31
                + height;
        long scaleBits = Double.doubleToLongBits(scale);
        // Folds scale's 64 bits into 32 by XOR-ing the high and low halves, as Double.hashCode
        // does.
        return (partial * 31 + (int) (scaleBits ^ scaleBits >>> 32)) * 31 + color;
    }
}
