/*
 * Declares a final class with no members, state or behavior.
 */
package com.lanmelor;

public final class EmptyMarker13{
}
