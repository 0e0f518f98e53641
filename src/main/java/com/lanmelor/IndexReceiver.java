package com.lanmelor;

/**
 * Receives the index an IndexedCallback was built with.
 */
public interface IndexReceiver {
    void setIndex(int index);
}
