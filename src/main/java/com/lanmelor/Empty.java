/*
 * Declares an empty final class with no members or behaviour.
 */
package com.lanmelor;

public final class Empty {
}
