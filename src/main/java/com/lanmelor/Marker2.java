/*
 * Empty marker interface: implementing it adds no methods, only a type tag.
 */
package com.lanmelor;

public interface Marker2 {}
