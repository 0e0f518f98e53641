package com.lanmelor;

/** Event: a shelf entry changed; its item view shows the entry again (ShelfItemCallback). */
public class ShelfItemResult {
}
