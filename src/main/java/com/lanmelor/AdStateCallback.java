/*
 * Declares two operations: asking whether something is ready and registering an ErrorCallback.
 */
package com.lanmelor;

public interface AdStateCallback {

    boolean isReady();

    void setCallback(ErrorCallback callback);

}
