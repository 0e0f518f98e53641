package com.baidu.android.ext.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert dialog whose views are held by a DialogViewHolder.
 */
public class BoxAlertDialog extends BdAlertDialog {
    public BoxAlertDialog(Context context) {
        super(context);
    }

    /** Title, message and two buttons; show(cancelable) builds and shows the dialog. */
    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog show(boolean cancelable) {
            builder.setCancelable(cancelable);
            return builder.show();
        }
    }
}
