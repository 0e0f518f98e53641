package com.lanmelor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands in for the platform's translucent-conversion listener: its callback's boolean argument
 * (drawn or not) goes to the translucent callback.
 */
public class TranslucentHandler implements InvocationHandler {
    public final TranslucentCallback callback;

    public TranslucentHandler(TranslucentCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (callback != null && args != null && args.length > 0 && args[0] instanceof Boolean) {
            callback.onTranslucent((Boolean) args[0]);
        }
        return null;
    }
}
