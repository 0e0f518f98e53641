/*
 * Declares a one-method callback that receives a single result of type T.
 */
package com.lanmelor;

public interface ResultCallback6<T> {

    void onResult(T result);
}
