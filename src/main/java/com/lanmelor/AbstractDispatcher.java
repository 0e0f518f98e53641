package com.lanmelor;

import android.content.Context;

/** A scheme plugin: its module name, the result type of an action, and the action handler. */
public abstract class AbstractDispatcher {
    public abstract String getName();

    public abstract Class<? extends PluginResult> getHandlerClass(String name);

    public abstract boolean handleAction(Context context, InterceptRequest request, InterceptCallback callback);
}
