package com.lanmelor;

/** An object whose methods are called by name, as {@link CallbackAdapter} does on each event. */
public interface qe1 {
    void invokeMethod(String methodName);
}
