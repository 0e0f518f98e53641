/*
 * Declares an empty abstract type with no fields, constructors or methods.
 */
package com.lanmelor;

public abstract class AbstractPlaceholder {
}
