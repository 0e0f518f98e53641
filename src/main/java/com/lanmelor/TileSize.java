/*
 * Immutable pair of non-negative width and height with value equality, a matching hash, and a text
 * form such as "640x480".
 */
package com.lanmelor;

public final class TileSize {
    public final int width;
    public final int height;

    public TileSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return (obj instanceof TileSize) && this.width == ((TileSize) obj).width && this.height == ((TileSize) obj).height;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Scales width by a fixed multiplier and adds height; for example 2x3 gives 2*32713+3 =
        // 65429. Equal sizes always hash equally.
        return (this.width * 32713) + this.height;
    }

    public int getHeight() {
        return this.height;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.width + "x" + this.height;
    }

    public int getWidth() {
        return this.width;
    }
}
