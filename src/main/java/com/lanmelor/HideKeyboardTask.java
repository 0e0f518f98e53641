/*
 * Runnable that hides the soft keyboard for the dialog's content view, doing nothing when that
 * view is null.
 */
package com.lanmelor;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask implements Runnable {
    public final DialogView dialogView;

    public HideKeyboardTask(DialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void run() {
        // The view's window token identifies which window the keyboard is hidden from.
        if (DialogView.getContentView(this.dialogView) != null) {
            ((InputMethodManager) DialogView.getContentView(this.dialogView).getContext().getSystemService("input_method")).hideSoftInputFromWindow(DialogView.getContentView(this.dialogView).getWindowToken(), 0);
        }
    }
}
