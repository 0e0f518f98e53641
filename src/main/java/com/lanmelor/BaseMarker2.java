/*
 * Memberless abstract class; subclasses inherit nothing from it.
 */
package com.lanmelor;

public abstract class BaseMarker2 {
}
