/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.lanmelor;

public final class NoOpHelper {
}
