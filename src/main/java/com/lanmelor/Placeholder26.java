/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package com.lanmelor;

public final class Placeholder26 {
}
