/*
 * Static helpers for TaskContext scopes: startScope calls start on a given scope, and getScope
 * returns a host's scope field.
 */
package com.lanmelor;

import androidx.annotation.NonNull;
public final class ScopeUtilsKt {

    public static final void startScope(@NonNull TaskContext scope) {
        scope.start();
    }

    @NonNull
    public static final TaskContext getScope(@NonNull ViewModelHost host) {
        return host.scope;
    }

    public static void prepareScope(ViewModelHost host) {
    }
}
