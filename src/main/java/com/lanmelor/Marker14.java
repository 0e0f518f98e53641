package com.lanmelor;

/**
 * Marker interface with no methods, so it declares nothing to implement.
 */
public interface Marker14 {
}
