package com.lanmelor;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

/** The novel dialogs' base: an androidx DialogFragment with the names they use. */
public class BaseDialogFragment extends DialogFragment {

    public Context getHostContext() {
        return getContext();
    }

    public Bundle getArgs() {
        return getArguments();
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
