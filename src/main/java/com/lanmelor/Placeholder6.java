/*
 * Final class with no members; it only names a type.
 */
package com.lanmelor;

public final class Placeholder6 {
}
