/*
 * Final class with no members; it holds no state or behaviour.
 */
package com.lanmelor;

public final class EmptyMarker5 {}
