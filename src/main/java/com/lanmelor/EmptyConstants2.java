/*
 * Empty final class with no members or behavior.
 */
package com.lanmelor;

public final class EmptyConstants2 {}
