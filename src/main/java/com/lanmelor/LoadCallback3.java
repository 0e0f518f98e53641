/*
 * Callback whose default onComplete forwards to onError with a null exception, and whose default
 * onError does nothing.
 */
package com.lanmelor;

public interface LoadCallback3 {
    @Deprecated
    default void onComplete() {
        onError("", null);
    }

    default void onError(String errorCode, Exception exception) {
    };

}
