package com.lanmelor;

/**
 * Abstract with no members; it carries only its annotations.
 */
@NonNullByDefault2
@Beta
@EmulatedMarker(
        emulated = true
)
public abstract class AbstractEmulatedBase {}
