package com.lanmelor;

import android.view.View;
import android.view.ViewTreeObserver;

/** After a layout pass: a popup whose anchor is gone or hidden is dismissed, else shown again at the anchor. */
public class MenuGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StandardMenuPopup popup;

    public MenuGlobalLayoutListener(StandardMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        if (popup.isShowing() && !popup.popup.isModal()) {
            View anchor = popup.anchorView;
            if (anchor == null || !anchor.isShown()) {
                popup.dismiss();
            } else {
                popup.popup.show();
            }
        }
    }
}
