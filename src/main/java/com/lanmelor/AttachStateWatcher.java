/*
 * Adds its AttachObserver to the dispatcher's listeners while the view is attached and removes it
 * on detach, so it only gets lifecycle calls during attachment.
 */
package com.lanmelor;

import android.view.View;

public class AttachStateWatcher implements View.OnAttachStateChangeListener {
    public final AttachObserver watcher;

    /**
     * The owner argument is not stored.
     */
    public AttachStateWatcher(AdViewProcessor owner, AttachObserver w) {
        this.watcher = w;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        MainLiteReaderLifecycleDispatcher.getInstance().listeners.add(this.watcher);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        MainLiteReaderLifecycleDispatcher.getInstance().listeners.remove(this.watcher);
    }
}
