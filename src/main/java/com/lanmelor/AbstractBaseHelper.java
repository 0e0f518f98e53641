package com.lanmelor;

/**
 * Empty abstract base with no state or methods.
 */
public abstract class AbstractBaseHelper {
}
