package com.lanmelor;

/**
 * Base of the ads the MG ad front creates: the front hands an ad its data through excute and
 * reports back through excuteResult; both are hooks that a subclass fills.
 */
public abstract class BaseAd {

    public void excute(String methodName, Object args) {
    }

    public void excuteResult(String methodName, Object result) {
    }
}
