/*
 * Declares an empty interface with no methods.
 */
package com.lanmelor;

public interface Marker17 {}
