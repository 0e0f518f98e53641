/*
 * An empty final class with no fields, methods or declared constructors.
 */
package com.lanmelor;

public final class ReservedHolderB {}
