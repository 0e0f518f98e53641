/*
 * An empty abstract base class that declares no fields or methods.
 */
package com.lanmelor;

public abstract class AbstractHolder {
}
