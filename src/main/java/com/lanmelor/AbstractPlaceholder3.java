/*
 * Declares an empty abstract class with no members, state or behavior.
 */
package com.lanmelor;

public abstract class AbstractPlaceholder3 {
}
