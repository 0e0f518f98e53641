/*
 * Declares a final class that has no declared members.
 */
package com.lanmelor;

public final class EmptyHolder12 {
}
