/*
 * Empty final class that declares no fields or methods.
 */
package com.lanmelor;

public final class UnusedPlaceholderTwo {
}
