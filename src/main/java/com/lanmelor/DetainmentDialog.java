/*
 * Builds, shows and closes a dialog with exit and continue buttons and reports the user's choice
 * to a listener. The constructor builds the dialog at once. If that build was skipped, show()
 * tries again. Both buttons close the dialog by cancelling it. Exit closes the dialog before
 * calling onCancel, while continue calls onContinue before closing it.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.drabevia.sdk.mduisdk.R;
import com.drabevia.sdk.mduisdk.b.DetainmentListener;

/**
 * Dialog with an exit and a continue button that reports the choice to a listener.
 */
public class DetainmentDialog {

    public Activity activity;
    public View contentView;
    public Dialog dialog;
    public DetainmentListener listener;

    public DetainmentDialog(Activity activity, DetainmentListener listener) {
        this.activity = activity;
        this.listener = listener;
        createDialog();
    }

    public static DetainmentListener getListener(DetainmentDialog dialog) {
        return dialog.listener;
    }

    public void show() {
        // When PackageFilter reports a fast click, this call shows nothing.
        if (PackageFilter.isFastClick()) {
            return;
        }
        if (dialog == null) {
            createDialog();
        }
        // The isShowing check stops show() from showing a dialog that is already visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void createDialog() {
        // A missing or finishing activity leaves dialog null, so show() does nothing until a later
        // call can build it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is built only once; later calls keep the existing dialog and its click
        // handlers.
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.mdTaskDialog);
            contentView = activity.getLayoutInflater().inflate(R.layout.mdtec_ui_detainment_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            contentView.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });

            contentView.findViewById(R.id.tv_goon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onContinue();
                    }
                    dismiss();
                }
            });
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
