/*
 * Binds the views of one search-result row, whose root is a RelativeLayout rather than the
 * LinearLayout used by the other list bindings. inflate builds the row and calls bind. bind checks
 * nine children by id in a fixed order and fills the final fields through the private constructor.
 * If any child is missing, no binding is created, and the exception names the first absent id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

/**
 * getRoot returns a RelativeLayout, so callers get that type without casting. Every public field
 * is final and refers to a descendant of that root.
 */
public final class LayoutFissionsInviteSearchListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivPhone;

    @NonNull
    public final LinearLayout llUsername;

    /**
     * Both the id and team-number views are typed as MultipleTextView, so the layout must use that
     * widget class for them.
     */
    @NonNull
    public final MultipleTextView mtvId;

    @NonNull
    public final MultipleTextView mtvTeamNum;

    @NonNull
    public final TextView tvClick;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvIsNewer;

    @NonNull
    public final TextView tvUsername;

    private LayoutFissionsInviteSearchListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivPhone,
            @NonNull LinearLayout llUsername, @NonNull MultipleTextView mtvId,
            @NonNull MultipleTextView mtvTeamNum, @NonNull TextView tvClick,
            @NonNull TextView tvGrade, @NonNull TextView tvIsNewer, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivPhone = ivPhone;
        this.llUsername = llUsername;
        this.mtvId = mtvId;
        this.mtvTeamNum = mtvTeamNum;
        this.tvClick = tvClick;
        this.tvGrade = tvGrade;
        this.tvIsNewer = tvIsNewer;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFissionsInviteSearchListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the row's layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFissionsInviteSearchListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means the returned view is always the row itself.
        // Attaching, if requested, happens only in the branch below.
        View root = inflater.inflate(R.layout.layout_fissions_invite_search_list, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFissionsInviteSearchListBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it holds the id that came back null.
        int id;
        // Every failed lookup breaks out of this labeled block. Only the return inside it avoids
        // the exception after it.
        missingId: {
            id = R.id.iv_avatar;
            // The generic result of findChildViewById is cast to ImageView, so a different widget
            // class under this id throws ClassCastException instead of the missing-view message.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_phone;
            ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.ll_username;
            LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
            if (llUsername == null) {
                break missingId;
            }

            id = R.id.mtv_id;
            MultipleTextView mtvId = ViewBindings.findChildViewById(rootView, id);
            if (mtvId == null) {
                break missingId;
            }

            id = R.id.mtv_teamNum;
            MultipleTextView mtvTeamNum = ViewBindings.findChildViewById(rootView, id);
            if (mtvTeamNum == null) {
                break missingId;
            }

            id = R.id.tv_click;
            TextView tvClick = ViewBindings.findChildViewById(rootView, id);
            if (tvClick == null) {
                break missingId;
            }

            id = R.id.tv_grade;
            TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvGrade == null) {
                break missingId;
            }

            // The check order decides which id is reported. If both tv_isNewer and tv_username are
            // missing, only tv_isNewer is named.
            id = R.id.tv_isNewer;
            TextView tvIsNewer = ViewBindings.findChildViewById(rootView, id);
            if (tvIsNewer == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout, so a layout whose top element is another type
            // fails here even when all nine children are found.
            return new LayoutFissionsInviteSearchListBinding((RelativeLayout) rootView, ivAvatar,
                    ivPhone, llUsername, mtvId, mtvTeamNum, tvClick, tvGrade, tvIsNewer,
                    tvUsername);
        }
        // getResourceName turns the stored int id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
