/*
 * A fragment container that finds views in a dialog fragment's dialog first and otherwise defers
 * to a fallback container.
 */
package com.lanmelor;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentContainer;

public class DialogViewFinder extends FragmentContainer {
    public final BaseDialogFragment dialogHolder;
    public final FragmentContainer fallback;

    public DialogViewFinder(BaseDialogFragment dialogFragment, FragmentContainer fallback) {
        this.dialogHolder = dialogFragment;
        this.fallback = fallback;
    }

    @Override
    public boolean onHasView() {
        // True once the dialog is created.
        return dialogHolder.getDialog() != null || fallback.onHasView();
    }

    @Override
    public View onFindViewById(int resId) {
        // The dialog is null until it is created, so lookups fall through to the fallback.
        Dialog dialog = dialogHolder.getDialog();
        View v =  dialog == null ? null : dialog.findViewById(resId);
        if (null != v) return v;
        // The fallback is only asked for views once it reports having one; otherwise the lookup
        // returns null.
        if (fallback.onHasView()) return fallback.onFindViewById(resId);
        return null;
    }
}
