/*
 * Abstract class with no members, so subclasses inherit no state or behavior.
 */
package com.lanmelor;

public abstract class BaseMarker {
}
