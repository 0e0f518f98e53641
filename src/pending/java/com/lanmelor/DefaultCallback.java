/*
 * Forwards each run to the shared CallbackHandler instance's handle method.
 */
package com.lanmelor;

public class DefaultCallback implements VoidCallback {
    @Override
    public void run() {
        CallbackHandler.INSTANCE.handle();
    }
}
