package com.lanmelor;

import android.app.Dialog;
import android.view.View;

public class DialogViewFinder extends ViewFinder {
    public final BaseDialogFragment dialogHolder;
    public final ViewFinder fallback;

    public DialogViewFinder(BaseDialogFragment dialogFragment, ViewFinder fallback) {
        this.dialogHolder = dialogFragment;
        this.fallback = fallback;
    }

    @Override
    public boolean hasContent() {
        // True once the dialog is created, even if the dialog itself is still null.
        return dialogHolder.dialogCreated || fallback.hasContent();
    }

    @Override
    public View findViewById(int resId) {
        Dialog dialog = dialogHolder.dialog;
        // The dialog is searched first, then the fallback only if it has content; otherwise null.
        View v =  dialog == null ? null : dialog.findViewById(resId);
        if (null != v) return v;
        if (fallback.hasContent()) return fallback.findViewById(resId);
        return null;
    }
}
