/*
 * Generic ValueProvider subinterface that adds no members of its own.
 */
package com.lanmelor;

@TypeMarker
@ApiMarker
public interface ValueSource<T> extends ValueProvider {
}
