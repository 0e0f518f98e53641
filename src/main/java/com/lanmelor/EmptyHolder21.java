/*
 * Declares a final class with no fields or methods of its own.
 */
package com.lanmelor;

public final class EmptyHolder21 {
}
