/*
 * Inflates the dialog_fissions_invite_search layout and binds its eight required children to
 * public final fields beside the RelativeLayout root: two EditTexts, two ImageViews and four
 * TextViews. The inflate overloads hand the inflated root to bind. bind looks up each child in a
 * fixed order and either returns a fully populated instance or throws on the first child it cannot
 * find. Once constructed, the fields are never reassigned.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class DialogFissionsInviteSearchBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts it, so the layout's root must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etId;

    @NonNull
    public final EditText etSuperiorMember;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDivideMode;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDivideMode;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSearch;

    /**
     * Private, so instances come only from bind, which has already made sure every argument is
     * non-null.
     */
    private DialogFissionsInviteSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etId, @NonNull EditText etSuperiorMember,
            @NonNull ImageView ivClose, @NonNull ImageView ivDivideMode, @NonNull TextView tvDate,
            @NonNull TextView tvDivideMode, @NonNull TextView tvReset,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etId = etId;
        this.etSuperiorMember = etSuperiorMember;
        this.ivClose = ivClose;
        this.ivDivideMode = ivDivideMode;
        this.tvDate = tvDate;
        this.tvDivideMode = tvDivideMode;
        this.tvReset = tvReset;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFissionsInviteSearchBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFissionsInviteSearchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fissions_invite_search, parent, false);
        // Attaching needs a non-null parent: with attachToParent true and parent null, addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFissionsInviteSearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, so only one missing view is
        // reported even if several are absent. For example, if et_id and et_superior_member are
        // found but iv_close is not, the break leaves id at R.id.iv_close and the message names
        // that view.
        missingId: {
            id = R.id.et_id;
            EditText etId = ViewBindings.findChildViewById(rootView, id);
            if (etId == null) {
                break missingId;
            }

            id = R.id.et_superior_member;
            EditText etSuperiorMember = ViewBindings.findChildViewById(rootView, id);
            if (etSuperiorMember == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_divideMode;
            ImageView ivDivideMode = ViewBindings.findChildViewById(rootView, id);
            if (ivDivideMode == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_divideMode;
            TextView tvDivideMode = ViewBindings.findChildViewById(rootView, id);
            if (tvDivideMode == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            return new DialogFissionsInviteSearchBinding((RelativeLayout) rootView, etId,
                    etSuperiorMember, ivClose, ivDivideMode, tvDate, tvDivideMode, tvReset,
                    tvSearch);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
