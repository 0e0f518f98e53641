package com.lanmelor;

/**
 * Marker interface.
 */
public interface Tag3 {
}
