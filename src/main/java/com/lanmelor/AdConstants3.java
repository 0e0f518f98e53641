/*
 * Declares an empty final class that has no members.
 */
package com.lanmelor;

public final class AdConstants3 {
}
