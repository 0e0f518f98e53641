package com.lanmelor;

/** Something drawn over a view. */
public interface Overlay {
}
