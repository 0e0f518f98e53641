/*
 * Final class with no members, so it carries no state or behavior.
 */
package com.lanmelor;

public final class MarkerFour {
}
