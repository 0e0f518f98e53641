/*
 * Binds the layout_fissions_invite_team_list_old resource to a holder that has the same nine field
 * names, types and view ids as LayoutFissionsInviteTeamListBinding. Both inflate overloads route
 * to bind, which looks each id up in field order, casts it to the field's type, and either calls
 * the private constructor with all nine views or throws a NullPointerException naming the first id
 * it could not find. An instance holds only these references and never changes them.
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

public final class LayoutFissionsInviteTeamListOldBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivPhone;

    @NonNull
    public final LinearLayout llUsername;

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

    /**
     * Private, so bind, which has already null-checked every argument, is the only way to build an
     * instance.
     */
    private LayoutFissionsInviteTeamListOldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
                                                   @NonNull ImageView ivPhone, @NonNull LinearLayout llUsername, @NonNull MultipleTextView mtvId,
                                                   @NonNull MultipleTextView mtvTeamNum, @NonNull TextView tvClick, @NonNull TextView tvGrade,
                                                   @NonNull TextView tvIsNewer, @NonNull TextView tvUsername) {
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

    /**
     * No parent is given, so the root is inflated detached and without parent-derived layout
     * params, and the caller must add it somewhere.
     */
    @NonNull
    public static LayoutFissionsInviteTeamListOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params for that parent
     * type while leaving the add to the check below; when attachToParent is true, parent must not
     * be null, and the root is appended as its last child.
     */
    @NonNull
    public static LayoutFissionsInviteTeamListOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_fissions_invite_team_list_old, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Walks the ids from iv_avatar to tv_username in field order; id always holds the id being
     * tried, so a break leaves it on the missing one.
     */
    @NonNull
    public static LayoutFissionsInviteTeamListOldBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            // The cast to the field type means a view that has the right id but a different class
            // fails with ClassCastException here, before the null check runs.
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_phone;
            ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivPhone == null) {
                break missingId;
            }
            id = R.id.ll_username;
            LinearLayout llUsername = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llUsername == null) {
                break missingId;
            }
            id = R.id.mtv_id;
            MultipleTextView mtvId = (MultipleTextView) ViewBindings.findChildViewById(view, id);
            if (mtvId == null) {
                break missingId;
            }
            id = R.id.mtv_teamNum;
            MultipleTextView mtvTeamNum = (MultipleTextView) ViewBindings.findChildViewById(view, id);
            if (mtvTeamNum == null) {
                break missingId;
            }
            id = R.id.tv_click;
            TextView tvClick = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvClick == null) {
                break missingId;
            }
            id = R.id.tv_grade;
            TextView tvGrade = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvGrade == null) {
                break missingId;
            }
            id = R.id.tv_isNewer;
            TextView tvIsNewer = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvIsNewer == null) {
                break missingId;
            }
            id = R.id.tv_username;
            TextView tvUsername = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvUsername == null) {
                break missingId;
            }
            // Reached only if none of the nine lookups breaks; if mtv_teamNum is missing, for
            // example, the four TextView lookups after it never run.
            return new LayoutFissionsInviteTeamListOldBinding((RelativeLayout) view, ivAvatar, ivPhone, llUsername, mtvId, mtvTeamNum, tvClick, tvGrade, tvIsNewer, tvUsername);
        }
        // Turns the remaining integer id into its resource name, such as the entry mtv_teamNum,
        // for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
