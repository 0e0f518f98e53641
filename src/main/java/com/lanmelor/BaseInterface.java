package com.lanmelor;

/**
 * A marker that types extend to be recognised as one family.
 */
public interface BaseInterface {
}
