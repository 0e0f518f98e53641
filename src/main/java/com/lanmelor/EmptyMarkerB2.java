/*
 * Final class with no fields or methods; it cannot be subclassed.
 */
package com.lanmelor;

public final class EmptyMarkerB2 {}
