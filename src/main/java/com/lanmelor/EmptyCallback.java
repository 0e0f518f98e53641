package com.lanmelor;

/** A callback that does nothing with what it is handed (Constants2.defaultCallback, the bridge's default). */
public class EmptyCallback {
    public final Object owner;

    public EmptyCallback(Object owner) {
        this.owner = owner;
    }

    public void invoke(Object value) {
    }
}
