package com.lanmelor;

/**
 * A page whose window can be turned from translucent to opaque.
 */
public interface TranslucentPage {
    void makeOpaque();
}
