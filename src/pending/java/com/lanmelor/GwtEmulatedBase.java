package com.lanmelor;

@NonNullByDefault
@GwtCompatibility(emulated = true)
public abstract class GwtEmulatedBase {}
