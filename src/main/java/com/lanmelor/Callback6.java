/*
 * Generic callback for a typed success result plus enabled, error, cancel, dismiss and ready
 * events.
 */
package com.lanmelor;

public interface Callback6<T> {
    public void onSuccess(T cover);

    void onEnabledChanged(boolean b);

    void onError();

    void onCancel();

    void onDismiss();

    void onReady();
}
