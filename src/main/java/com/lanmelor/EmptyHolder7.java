/*
 * Empty final class with no members and no behavior.
 */
package com.lanmelor;

public final class EmptyHolder7 {
}
