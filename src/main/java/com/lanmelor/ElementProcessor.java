/*
 * Callback that receives a ListIterator over Content2 items to process.
 */
package com.lanmelor;

import java.util.ListIterator;

public interface ElementProcessor {
    void process(ListIterator<Content2> contents);
}
