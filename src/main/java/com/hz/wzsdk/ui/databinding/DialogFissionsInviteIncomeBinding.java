/*
 * Inflates the dialog_fissions_invite_income layout and exposes its root RelativeLayout and the
 * bannerLayout child as fields. Both inflate overloads end in bind, which builds an instance only
 * after the child lookup has succeeded.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogFissionsInviteIncomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundFrameLayout bannerLayout;

    private DialogFissionsInviteIncomeBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundFrameLayout bannerLayout) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFissionsInviteIncomeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFissionsInviteIncomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater make layout params for that
        // parent while still returning the layout's own root. Attaching is done by hand below, and
        // that step needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fissions_invite_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFissionsInviteIncomeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw below, with id still set to the
        // view that was missing.
        missingId: {
            id = R.id.bannerLayout;
            RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a RelativeLayout.
            return new DialogFissionsInviteIncomeBinding((RelativeLayout) rootView, bannerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
