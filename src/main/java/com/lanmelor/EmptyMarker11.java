/*
 * Declares a public final class with no declared members.
 */
package com.lanmelor;

public final class EmptyMarker11 {}
