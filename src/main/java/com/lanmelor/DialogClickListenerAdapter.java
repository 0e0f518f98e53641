/*
 * Wraps a standard view click listener so it can be given where the dialog's click listener type
 * is expected, forwarding each click only when a listener was supplied.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

/**
 * 这是一个适配器类，将OnClickListener转换为BdDialog的OnClickListener
 */
public class DialogClickListenerAdapter implements BdDialog.d {
    public final View.OnClickListener listener;

    public DialogClickListenerAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
