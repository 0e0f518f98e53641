/*
 * Declares a final class with no fields or methods, so nothing can extend it.
 */
package com.lanmelor;

public final class AdConstants2 {
}
