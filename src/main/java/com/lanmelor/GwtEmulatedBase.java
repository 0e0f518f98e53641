/*
 * Empty abstract base whose only content is its GWT-compatibility and non-null-by-default
 * annotations.
 */
package com.lanmelor;

import com.google.common.annotations.GwtCompatible;

@NonNullByDefault
@GwtCompatible(emulated = true)
public abstract class GwtEmulatedBase {}
