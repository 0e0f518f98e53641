/*
 * Declares an empty final class that has no fields, methods or state.
 */
package com.lanmelor;

public final class EmptyMarker {}
