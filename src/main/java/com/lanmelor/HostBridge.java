/*
 * Declares the abstract operations a host implementation must supply: state queries, start and
 * stop, view attachment, event and touch dispatch, reporting and property setters. It publishes
 * the most recently constructed implementation in a static field, so other code can reach it
 * without holding a reference.
 */
package com.lanmelor;

import android.view.MotionEvent;
import android.view.View;

import app.reader.core.host.event.HostEvent;

public abstract class HostBridge {
    public static  HostBridge instance;
    public HostBridge() {
        // Each construction overwrites the shared field, so when several subclasses are built the
        // last one wins, and the field stays null until the first is built.
        instance = this;
    }
    public abstract boolean checkPermission(int code, boolean flag);
    public abstract int getCount();
    public abstract HostEvent getEvent();
    public abstract String getLabel();
    public abstract int getState();
    public abstract String getTitle();
    public abstract boolean isActive();
    public abstract boolean isBusy();
    public abstract boolean isInitialized();
    public abstract boolean isLoaded();
    public abstract boolean isPlaying();
    public abstract boolean isReady();
    public abstract boolean isRunning();
    public abstract boolean isVisible();
    public abstract void onStart();
    public abstract void onStop();
    public abstract void refresh();
    public abstract String resolveName(String name);
    public abstract void attachView(View view, String tag);
    public abstract void bindView(View view, String tag);
    public abstract void dispatchEvent(HostEvent event);
    public abstract boolean dispatchTouch(MotionEvent event);
    public abstract void reportEvent(int code, boolean flag, String message);
    public abstract void setFullscreen(boolean fullscreen);
    public abstract void setIndex(int index);
    public abstract void setLevel(int level);
    public abstract void setProperty(String key, String value);
    public abstract void setSize(int width, int height);
}
