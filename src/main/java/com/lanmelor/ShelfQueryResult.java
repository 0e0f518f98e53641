package com.lanmelor;

/** Answer of a shelf lookup: the book detail's shelf button reads the shelf again when it comes. */
public class ShelfQueryResult {
}
