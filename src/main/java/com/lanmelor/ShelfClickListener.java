package com.lanmelor;

/** Told when the book detail page's shelf button is tapped, with the page's item. */
public interface ShelfClickListener {
    void onShelfClick(StartReadEvent item);
}
