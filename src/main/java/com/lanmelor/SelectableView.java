package com.lanmelor;

/**
 * A shelf item view that can carry a selected (recommended) mark.
 */
public interface SelectableView {
    boolean isSelectable();

    void toggleSelection();
}
