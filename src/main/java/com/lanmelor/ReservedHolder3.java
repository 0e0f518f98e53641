/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanmelor;

public final class ReservedHolder3 {
}
