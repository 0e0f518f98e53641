package com.lanmelor;

/**
 * Declares no members and cannot be subclassed.
 */
public final class ReservedMarker2 {
}
