/*
 * Final class with no members; it declares nothing and holds no state.
 */
package com.lanmelor;

public final class EmptyMarker12 {}
