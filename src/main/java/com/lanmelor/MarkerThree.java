/*
 * Final class with no members; it adds no state or behavior.
 */
package com.lanmelor;

public final class MarkerThree {
}
