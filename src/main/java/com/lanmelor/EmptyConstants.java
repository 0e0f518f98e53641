/*
 * Declares an empty final class that has no fields or methods.
 */
package com.lanmelor;

public final class EmptyConstants {}
