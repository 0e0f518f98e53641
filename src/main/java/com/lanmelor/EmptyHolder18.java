/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.lanmelor;

public final class EmptyHolder18 {}
