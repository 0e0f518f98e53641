/*
 * Callback that receives either a value of type T or an error message string.
 */
package com.lanmelor;

public interface ResultCallback10<T> {
    void onValue(T value);
    void onError(String error);
}
