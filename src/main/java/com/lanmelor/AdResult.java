/*
 * Declares an empty generic type whose parameter T names a result type.
 */
package com.lanmelor;

public interface AdResult<T> {
}
