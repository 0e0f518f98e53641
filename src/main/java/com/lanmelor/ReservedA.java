/*
 * Declares an empty final class with no members of its own.
 */
package com.lanmelor;

public final class ReservedA {
}
