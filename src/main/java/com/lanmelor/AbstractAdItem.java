/*
 * Empty abstract base type with no fields, constructors or methods of its own.
 */
package com.lanmelor;

public abstract class AbstractAdItem {
}
