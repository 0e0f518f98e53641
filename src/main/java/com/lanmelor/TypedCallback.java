/*
 * Interface that combines EventSource of T with AdSource and adds no members of its own.
 */
package com.lanmelor;

public interface TypedCallback<T> extends EventSource<T>, AdSource {

}
