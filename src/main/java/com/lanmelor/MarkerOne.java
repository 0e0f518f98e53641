/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.lanmelor;

public final class MarkerOne {
}
