/*
 * Abstract class with no members, usable only as a base type.
 */
package com.lanmelor;

public abstract class AbstractPlaceholder2 {
}
