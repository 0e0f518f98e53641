/*
 * Turns the layout_fissions_invite_team_list resource into a typed holder whose public final
 * fields point at its nine child views under a RelativeLayout root. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so every instance comes from a
 * root in which all nine ids were found. bind tries the ids in a fixed order and stops at the
 * first one that is missing, throwing a NullPointerException that names it. Each field is set
 * once, and nothing else is stored.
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
 * 邀请页面我的团队
 */

public final class LayoutFissionsInviteTeamListBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts the view it is given to RelativeLayout,
     * so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;
    //头像
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivPhone;
    //用户名
    @NonNull
    public final LinearLayout llUsername;
    //id
    @NonNull
    public final MultipleTextView mtvId;
    /**
     * Bound from R.id.mtv_teamNum; like mtvId it is the project's MultipleTextView rather than a
     * plain TextView.
     */
    @NonNull
    public final MultipleTextView mtvTeamNum;
    @NonNull
    public final TextView tvClick;
    //等级名称
    @NonNull
    public final TextView tvGrade;
    //是否新人标注
    @NonNull
    public final TextView tvIsNewer;
    //用户名
    @NonNull
    public final TextView tvUsername;

    /**
     * Only bind calls this, after every argument has passed its null check, which is what keeps
     * the NonNull annotations true.
     */
    private LayoutFissionsInviteTeamListBinding(@NonNull RelativeLayout rootView,

            @NonNull ImageView ivAvatar,
            @NonNull ImageView ivPhone,
            @NonNull LinearLayout llUsername,
            @NonNull MultipleTextView mtvId,
            @NonNull MultipleTextView mtvTeamNum,
            @NonNull TextView tvClick,
            @NonNull TextView tvGrade,
            @NonNull TextView tvIsNewer,
            @NonNull TextView tvUsername) {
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

    /**
     * With no parent the inflater builds no parent-specific layout params for the root, so whoever
     * adds the view later has to supply them.
     */
    @NonNull
    public static LayoutFissionsInviteTeamListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent goes to the inflater with attachToRoot false, so the root gets layout params suited
     * to parent but is not added yet; parent may be null only when attachToParent is false,
     * otherwise parent.addView throws.
     */
    @NonNull
    public static LayoutFissionsInviteTeamListBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fissions_invite_team_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws instead of returning null, so a caller never receives a partly bound holder.
     */
    @NonNull
    public static LayoutFissionsInviteTeamListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error below can name the missing view.
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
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

            // Reached only when all nine lookups succeed; if tv_grade were absent, the break after
            // its lookup would skip this line with id still set to R.id.tv_grade.
            return new LayoutFissionsInviteTeamListBinding((RelativeLayout) rootView, ivAvatar,
                    ivPhone, llUsername, mtvId, mtvTeamNum, tvClick, tvGrade, tvIsNewer, tvUsername);
        }
        // getResourceName turns the integer id left by the failed lookup into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
