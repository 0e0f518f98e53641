/*
 * Callback that receives a BoxAlertDialog and its DialogViewHolder.
 */
package com.lanmelor;

import com.baidu.android.ext.widget.dialog.BoxAlertDialog;

public interface DialogActionCallback {
    void onDialogAction(BoxAlertDialog dialog, DialogViewHolder vh);
}
