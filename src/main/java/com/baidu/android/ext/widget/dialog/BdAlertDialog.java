package com.baidu.android.ext.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Alert dialog of the novel pages; messageView shows its message.
 */
public class BdAlertDialog extends Dialog {
    public TextView messageView;

    public BdAlertDialog(Context context) {
        super(context);
    }
}
