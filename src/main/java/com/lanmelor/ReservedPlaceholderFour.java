/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.lanmelor;

public final class ReservedPlaceholderFour {
}
