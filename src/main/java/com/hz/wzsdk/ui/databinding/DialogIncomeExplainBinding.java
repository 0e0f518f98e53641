/*
 * Inflates the dialog_income_explain layout and wraps its LinearLayout root. No child views are
 * bound, so bind only checks and casts the root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hz.wzsdk.ui.R;

public final class DialogIncomeExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogIncomeExplainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIncomeExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIncomeExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here. Attaching happens below when attachToParent
        // is true, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_income_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogIncomeExplainBinding bind(@NonNull View rootView) {
        // A null rootView throws a NullPointerException with the message "rootView" before it
        // reaches the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new DialogIncomeExplainBinding((LinearLayout) rootView);
    }
}
