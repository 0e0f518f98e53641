package com.lanmelor;

/**
 * Empty marker interface; it declares no methods at all.
 */
public interface ReservedInterface {}
