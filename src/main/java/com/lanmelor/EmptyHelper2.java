/*
 * Declares an empty final class, holding no fields or methods.
 */
package com.lanmelor;

public final class EmptyHelper2 {}
