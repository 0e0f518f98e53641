/*
 * A final class with no members, so it offers nothing to call.
 */
package com.lanmelor;

public final class UtilityHolder {
}
