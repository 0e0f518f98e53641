package com.baidu.android.ext.widget.dialog;

import android.content.Context;

/**
 * Alert dialog whose views are held by a DialogViewHolder.
 */
public class BoxAlertDialog extends BdAlertDialog {
    public BoxAlertDialog(Context context) {
        super(context);
    }
}
