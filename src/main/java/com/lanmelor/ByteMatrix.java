/*
 * Stores a byte grid indexed as cells[y][x], with height rows and width columns, all starting at
 * zero. Setters write single cells, fill overwrites every cell, and toString draws the grid as
 * text.
 */
package com.lanmelor;

import java.lang.reflect.Array;

public final class ByteMatrix {

    public final byte[][] cells;
    public final int columns;
    public final int rows;

    public ByteMatrix(int width, int height) {
        // This creates byte[height][width], so row count comes first and every access indexes y
        // before x.
        this.cells = (byte[][]) Array.newInstance(Byte.TYPE, height, width);
        this.columns = width;
        this.rows = height;
    }

    public int getColumns() {
        return this.columns;
    }

    public void setByte(int x, int y, byte value) {
        this.cells[y][x] = value;
    }

    public int getRows() {
        return this.rows;
    }

    /**
     * Returns the live array, so writes through it change this matrix.
     */
    public byte[][] getCells() {
        return this.cells;
    }

    public void setBoolean(int x, int y, boolean value) {
        this.cells[y][x] = value ? (byte) 1 : 0;
    }

    public void setInt(int x, int y, int value) {
        // Only the low 8 bits are kept; 257 is stored as 1.
        this.cells[y][x] = (byte) value;
    }

    public void fill(byte value) {
        for (int y = 0; y < this.rows; y++) {
            for (int x = 0; x < this.columns; x++) {
                this.cells[y][x] = value;
            }
        }
    }

    @Override
    public String toString() {
        // Each cell takes two characters; this estimate leaves out the newline added after each
        // row.
        StringBuilder stringBuilder = new StringBuilder((this.columns * 2 * this.rows) + 2);
        for (int y = 0; y < this.rows; y++) {
            for (int x = 0; x < this.columns; x++) {
                switch (this.cells[y][x]) {
                    case (byte) 0:
                        stringBuilder.append(" 0");
                        break;
                    case (byte) 1:
                        stringBuilder.append(" 1");
                        break;
                    // Values other than 0 and 1 print as two spaces and are left blank in the
                    // text.
                    default:
                        stringBuilder.append("  ");
                        break;
                }
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }

    public byte getByte(int x, int y) {
        return this.cells[y][x];
    }
}
