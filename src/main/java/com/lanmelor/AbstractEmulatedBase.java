/*
 * Abstract class with no members, carrying only nullness, beta and GWT-emulation annotations.
 */
package com.lanmelor;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@NonNullByDefault3
@Beta
@GwtCompatible(
        emulated = true
)
public abstract class AbstractEmulatedBase {}
