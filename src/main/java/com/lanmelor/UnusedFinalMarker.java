/*
 * Declares a final class with no fields or methods beyond the implicit default constructor.
 */
package com.lanmelor;

public final class UnusedFinalMarker {
}
