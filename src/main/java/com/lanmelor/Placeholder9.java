/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package com.lanmelor;

public final class Placeholder9 {}
