package com.lanmelor;

public class ValueHandler implements TypedCallback {

    public ValueHandler(SdkInfo sdkInfo) {
    }

    /**
     * A value of another type throws ClassCastException; null passes the cast.
     */
    @Override
    public void onEvent(Object value) {
        // the value is only checked for its type
        DefaultSpec defaultSpec =
                (DefaultSpec) value;
    }
}
