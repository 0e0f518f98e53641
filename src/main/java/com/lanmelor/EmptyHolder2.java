/*
 * Declares a final class with no fields, methods or state.
 */
package com.lanmelor;

public final class EmptyHolder2 {
}
