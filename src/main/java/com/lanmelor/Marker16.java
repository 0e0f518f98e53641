/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.lanmelor;

public interface Marker16 {}
