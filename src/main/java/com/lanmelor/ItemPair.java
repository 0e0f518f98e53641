/*
 * Immutable pairing of an ItemHandle with an ItemState, both set at construction.
 */
package com.lanmelor;

public class ItemPair {
    public final ItemHandle first;
    public final ItemState second;

    public ItemPair(ItemHandle handle, ItemState state) {
        this.first = handle;
        this.second = state;
    }
}
