/*
 * Declares a final class with no fields or methods.
 */
package com.lanmelor;

public final class EmptyHolder22 {}
