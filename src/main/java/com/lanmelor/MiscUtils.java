/*
 * Final class with no members, fields or methods.
 */
package com.lanmelor;

public final class MiscUtils {
}
