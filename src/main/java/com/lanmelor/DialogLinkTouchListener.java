/*
 * Touch listener that changes the link colour in a dialog's message text. Only the up callback
 * acts. It sets a single fixed colour when the event's action is ACTION_DOWN, and a
 * colour-state-list selector for any other action.
 */
package com.lanmelor;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

public class DialogLinkTouchListener implements TextTouchListener {
    public final BdAlertDialog dialog;
    public final Resources resources;

    public DialogLinkTouchListener(BdAlertDialog dialog, Resources resources) {
        this.dialog = dialog;
        this.resources = resources;
    }

    @Override
    public void onTextTouchDown(TextView view, MotionEvent event) {
    }

    @Override
    public void onTextTouchUp(TextView view, MotionEvent event) {
        // The colour depends on the action carried by the event, not on which callback was called,
        // so an up callback given a down event still applies the fixed colour.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A dialog with no message view is left alone in both branches.
            if (dialog.messageView != null) {
                dialog.messageView.setLinkTextColor(resources.getColor(com.example.novelaarmerge.R.color.BC59));
            }
        } else {
            if (dialog.messageView != null) {
                dialog.messageView.setLinkTextColor(resources.getColorStateList(com.example.novelaarmerge.R.color.link_text_bg_selector));
            }
        }
    }
}
