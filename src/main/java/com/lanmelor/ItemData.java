package com.lanmelor;

/** One item's data: an entry of a template list (RecyclerComponent) or the payload of a StatusHolder. */
public class ItemData {
    /** The code of the choice this item was selected under, or -1 while it is not selected. */
    public int selectedCode = -1;

    public void select(int code) {
        selectedCode = code;
    }

    public void clearSelection() {
        selectedCode = -1;
    }
}
