/*
 * Binds the views of a recommended-app list item that shows an icon and a name on a background
 * container. As with the other list bindings, inflate creates the tree and bind collects the
 * children by id. The difference here is that llBg is not looked up but taken from the root. Only
 * two ids can therefore trigger the missing-view exception.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

/**
 * llBg and the view returned by getRoot refer to the same object once bind has run. A change to
 * either, such as a new background, affects both.
 */
public final class LayoutFissionsInviteRecommendListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView tvAppName;

    private LayoutFissionsInviteRecommendListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAppIcon, @NonNull LinearLayout llBg, @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.llBg = llBg;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFissionsInviteRecommendListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, by delegating to the overload below.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFissionsInviteRecommendListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given false so that the item root is returned. Attaching, when
        // requested, is done separately below.
        View root = inflater.inflate(R.layout.layout_fissions_invite_recommend_list, parent, false);
        if (attachToParent) {
            // attachToParent true is only valid with a non-null parent. A null parent makes this
            // call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFissionsInviteRecommendListBinding bind(@NonNull View rootView) {
        int id;
        // Any break from this labeled block leads to the exception below, and the return inside it
        // is the only successful exit.
        missingId: {
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            // The background layout is the root view itself
            LinearLayout llBg = (LinearLayout) rootView;

            // Assigning id here replaces R.id.iv_app_icon, so a missing name label is reported
            // under tv_app_name.
            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as llBg, after the same cast to
            // LinearLayout.
            return new LayoutFissionsInviteRecommendListBinding((LinearLayout) rootView, ivAppIcon,
                    llBg, tvAppName);
        }
        // Only iv_app_icon or tv_app_name can be named here, because llBg never goes through a
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
