package com.lanmelor;

/** Closes the voice pay popup once its exit animation has played. */
public class PopupDismissTask implements Runnable {
    public final PayPopup popup;

    public PopupDismissTask(PayPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
        }
    }
}
