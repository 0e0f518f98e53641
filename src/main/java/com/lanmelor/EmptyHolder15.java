/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.lanmelor;

public final class EmptyHolder15 {
}
