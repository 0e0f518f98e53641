package com.lanmelor;

/** A request's result callback (the task callback shape of ResultCallback). */
public interface AdDataCallback2<T> extends ResultCallback<T> {
}
