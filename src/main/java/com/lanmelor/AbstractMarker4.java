/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package com.lanmelor;

public abstract class AbstractMarker4 {}
