/*
 * Declares an empty final class with no members.
 */
package com.lanmelor;

public final class Utils2 {
}
