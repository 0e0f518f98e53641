/*
 * Final class with no members; it can be instantiated but carries no state.
 */
package com.lanmelor;

public final class Placeholder23 {}
