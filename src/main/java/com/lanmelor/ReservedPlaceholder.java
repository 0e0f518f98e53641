package com.lanmelor;

/**
 * Declares no members, so only the type itself is available.
 */
public final class ReservedPlaceholder {
}
