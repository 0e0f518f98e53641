/*
 * Empty abstract base type with no fields or methods.
 */
package com.lanmelor;

public abstract class AbstractAdBase {
}
