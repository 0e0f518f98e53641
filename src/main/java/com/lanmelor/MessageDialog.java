package com.lanmelor;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A prompt with a title, a message and a confirm and a cancel button; the buttons report to the
 * ConfirmListener, which closes the dialog itself.
 */
public class MessageDialog extends AlertDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmListener confirmListener;

    public MessageDialog(Context context, String title, String message, String confirm, String cancel) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, confirm, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, cancel, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        });
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }
}
