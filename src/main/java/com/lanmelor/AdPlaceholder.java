/*
 * Empty final class with no members or behavior of its own.
 */
package com.lanmelor;

public final class AdPlaceholder {
}
