/*
 * Handles login events as a TypedCallback, keeping the context, app id, app key and listener set
 * given at construction; onEvent casts the event to AbstractCallback and logs a debug line.
 */
package com.lanmelor;

import android.content.Context;

import java.util.Set;

public class LoginEventListener implements TypedCallback {

    public final Context context;
    public final String appId;
    public final String appKey;
    public final Set listeners;

    public LoginEventListener(Context context, String appId, String appKey,
                              Set listeners) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.listeners = listeners;
    }

    @Override
    public void onEvent(Object event) {
        // A null event passes this cast and skips the branch below; an event of another type
        // throws ClassCastException here.
        AbstractCallback loginEvent = (AbstractCallback) event;
        NovelLogger.logDebug(NovelLogger.TAG, "onLoginEvent");
        if (loginEvent != null) {
            throw null;
        }
    }
}
