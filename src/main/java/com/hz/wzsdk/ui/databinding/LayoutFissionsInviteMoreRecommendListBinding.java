/*
 * Binds the three children of a recommended-app list item: an icon, a name label and an invite
 * label. inflate produces the root and hands it to bind, which checks that each id is present.
 * bind then wraps the views in a binding whose root is a LinearLayout. A missing child produces a
 * NullPointerException carrying that child's resource name.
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
 * The constructor is private, so bind is the only way to get an instance. Its three public view
 * fields never change afterwards.
 */
public final class LayoutFissionsInviteMoreRecommendListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvInvite;

    private LayoutFissionsInviteMoreRecommendListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAppIcon, @NonNull TextView tvAppName, @NonNull TextView tvInvite) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
        this.tvInvite = tvInvite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFissionsInviteMoreRecommendListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFissionsInviteMoreRecommendListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached and attached manually below, so the method returns
        // the item rather than the parent.
        View root = inflater.inflate(R.layout.layout_fissions_invite_more_recommend_list, parent, false);
        // Passing true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFissionsInviteMoreRecommendListBinding bind(@NonNull View rootView) {
        int id;
        // Control leaves this labeled block by a break only when a lookup returns null. Success
        // returns from inside it.
        missingId: {
            id = R.id.iv_app_icon;
            // The found view is cast to ImageView. A different widget class under this id throws
            // ClassCastException rather than reaching the missing-view message.
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which fails with ClassCastException if the layout's
            // top element is another type.
            return new LayoutFissionsInviteMoreRecommendListBinding((LinearLayout) rootView,
                    ivAppIcon, tvAppName, tvInvite);
        }
        // Looks up the full resource name of the id that failed, such as R.id.tv_invite when only
        // the invite label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
