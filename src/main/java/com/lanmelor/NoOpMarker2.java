package com.lanmelor;

/**
 * Final class that declares no members of its own.
 */
public final class NoOpMarker2 {
}
