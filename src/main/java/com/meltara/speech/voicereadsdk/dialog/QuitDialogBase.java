package com.meltara.speech.voicereadsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/** A quit dialog: the exit and continue views close it and then call their listener. */
public class QuitDialogBase extends Dialog {
    public DialogInterface.OnClickListener exitListener;
    public DialogInterface.OnClickListener continueListener;

    public QuitDialogBase(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(false);
    }

    protected void bindButtons(View exitView, View continueView) {
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (exitListener != null) {
                    exitListener.onClick(QuitDialogBase.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (continueListener != null) {
                    continueListener.onClick(QuitDialogBase.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }
}
