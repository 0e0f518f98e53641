package com.lanmelor;

/** Gets the result of an image request that targets no view (null when nothing was loaded). */
public interface ResultListener {
    void onComplete(Object result);

    /** The request ended without a result (ResultCallbackAdapter2). */
    default void onCancel() {
    }
}
