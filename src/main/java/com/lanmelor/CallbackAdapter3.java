/*
 * Implements EventCallback; its constructor takes a CallbackSource and keeps nothing from it.
 */
package com.lanmelor;

public class CallbackAdapter3 implements EventCallback {

    public CallbackAdapter3(CallbackSource source) {
    }
}
