/*
 * Value type for a row and column pair; two cells are equal when both fields match.
 */
package com.lanmelor;

public class GridCell {
    public int row;
    public int col;

    public GridCell(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GridCell)) {
            return false;
        }
        GridCell sq = (GridCell) o;
        return row == sq.row && col == sq.col;
    }

    @Override
    public int hashCode() {
        // Shifts row left by 5 bits and adds col, so cell (1, 2) hashes to 34. The fields are
        // mutable, so changing them while the cell is a hash key breaks lookups.
        return (row << 5) + col;
    }
}
