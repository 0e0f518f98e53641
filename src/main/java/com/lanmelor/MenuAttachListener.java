package com.lanmelor;

import android.view.View;

/** When the popup's anchor leaves its window, stops following the anchor's layout (and this listener goes). */
public class MenuAttachListener implements View.OnAttachStateChangeListener {
    public final StandardMenuPopup popup;

    public MenuAttachListener(StandardMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (popup.treeObserver != null) {
            if (!popup.treeObserver.isAlive()) {
                popup.treeObserver = v.getViewTreeObserver();
            }
            popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
        }
        v.removeOnAttachStateChangeListener(this);
    }
}
