/*
 * Binds the views of the fragment_fissions_invite layout to typed, final fields, so callers reach
 * each child view without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated tree to bind. Both paths end in bind, which
 * looks up each required id below the root and hands the results to the private constructor. The
 * constructor only stores references, so every field points into one view tree and lives as long
 * as that tree. A failed lookup stops binding at once and reports the resource name of the first
 * missing id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MarqueeText;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

/**
 * Holds one reference per view the layout must contain. Instances come only from bind because the
 * constructor is private, so any holder that exists has every field set to a view found under its
 * root.
 */
public final class FragmentFissionsInviteBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. Bind obtains it by casting the view it was
     * given to SwipeRefreshLayout, so a layout whose top element has another type fails with
     * ClassCastException rather than producing a holder.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Looked up first in bind, so when several views are missing, this id is the one reported if
     * it is among them.
     */
    @NonNull
    public final AddCustomServiceView acsv;

    @NonNull
    public final TextView ctvMemberId;

    @NonNull
    public final TextView ctvUid;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivInviteMaterialDownload;

    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    @NonNull
    public final TextView line4;

    @NonNull
    public final TextView line5;

    @NonNull
    public final TextView line6;

    @NonNull
    public final LinearLayout llAddGroup;

    @NonNull
    public final LinearLayout llAvailableWithdrawal;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llGroupLeader;

    @NonNull
    public final LinearLayout llHaveData;

    @NonNull
    public final LinearLayout llRank;

    @NonNull
    public final LinearLayout llTeamName;

    @NonNull
    public final LinearLayout llYesterdayAmount;

    /**
     * Declared with the project's MultipleTextView type. findChildViewById takes its return type
     * from the assignment, so an id whose view has a different class in the layout fails with
     * ClassCastException in bind, not with the missing-view error.
     */
    @NonNull
    public final MultipleTextView mtvLevelProgress;

    @NonNull
    public final MultipleTextView mtvTodayAmount;

    @NonNull
    public final MultipleTextView mtvYesterdayAmount;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTopTips;

    @NonNull
    public final RelativeLayout rlUserinfo;

    /**
     * Same object as rootView. Bind fills it by casting the root, not by a child lookup, so it can
     * never be the id named in the missing-view message.
     */
    @NonNull
    public final SwipeRefreshLayout swiper;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tvAddGroupTips;

    @NonNull
    public final TextView tvAvailableWithdrawal;

    @NonNull
    public final TextView tvContactService;

    @NonNull
    public final TextView tvContactService2;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvEnterPromoteTips;

    @NonNull
    public final TextView tvIncomeRecord;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvMyTeamCount;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTeamName;

    @NonNull
    public final TextView tvTodayInviteAmt;

    @NonNull
    public final TextView tvTodayInviteNum;

    /**
     * Declared as MarqueeText, so the layout must give this id that class or a subclass for bind
     * to succeed.
     */
    @NonNull
    public final MarqueeText tvTopTips;

    @NonNull
    public final TextView tvTotalInviteAmt;

    @NonNull
    public final TextView tvTotalInviteNum;

    @NonNull
    public final TextView tvUsername;

    /**
     * Declared as ShapeTextView; the same type rule as for the other custom view fields applies in
     * bind.
     */
    @NonNull
    public final ShapeTextView tvWithdraw;

    @NonNull
    public final TextView tvYesterdayInviteAmt;

    @NonNull
    public final TextView tvYesterdayInviteNum;

    /**
     * Stores each argument unchanged and checks nothing itself. It relies on bind to pass only
     * non-null views found under rootView, in the exact order of this parameter list.
     */
    private FragmentFissionsInviteBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull AddCustomServiceView acsv, @NonNull TextView ctvMemberId,
            @NonNull TextView ctvUid, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ImageView ivInviteMaterialDownload, @NonNull TextView line1,
            @NonNull TextView line2, @NonNull TextView line3, @NonNull TextView line4,
            @NonNull TextView line5, @NonNull TextView line6, @NonNull LinearLayout llAddGroup,
            @NonNull LinearLayout llAvailableWithdrawal, @NonNull LinearLayout llEdit,
            @NonNull LinearLayout llGroupLeader, @NonNull LinearLayout llHaveData,
            @NonNull LinearLayout llRank, @NonNull LinearLayout llTeamName,
            @NonNull LinearLayout llYesterdayAmount, @NonNull MultipleTextView mtvLevelProgress,
            @NonNull MultipleTextView mtvTodayAmount, @NonNull MultipleTextView mtvYesterdayAmount,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlAvatar,
            @NonNull RelativeLayout rlNoData, @NonNull RelativeLayout rlTitle,
            @NonNull RelativeLayout rlTopTips, @NonNull RelativeLayout rlUserinfo,
            @NonNull SwipeRefreshLayout swiper, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
            @NonNull TextView tv6, @NonNull TextView tvAddGroupTips,
            @NonNull TextView tvAvailableWithdrawal, @NonNull TextView tvContactService,
            @NonNull TextView tvContactService2, @NonNull TextView tvEdit,
            @NonNull TextView tvEnterPromoteTips, @NonNull TextView tvIncomeRecord,
            @NonNull TextView tvLevel, @NonNull TextView tvMyTeamCount, @NonNull TextView tvRank,
            @NonNull TextView tvShare, @NonNull TextView tvTeamName,
            @NonNull TextView tvTodayInviteAmt, @NonNull TextView tvTodayInviteNum,
            @NonNull MarqueeText tvTopTips, @NonNull TextView tvTotalInviteAmt,
            @NonNull TextView tvTotalInviteNum, @NonNull TextView tvUsername,
            @NonNull ShapeTextView tvWithdraw, @NonNull TextView tvYesterdayInviteAmt,
            @NonNull TextView tvYesterdayInviteNum) {
        // Many parameters share the TextView type, so a swapped argument in bind would still
        // compile and would wire a field to the wrong view. Keep the call in bind in the same
        // order as this list.
        this.rootView = rootView;
        this.acsv = acsv;
        this.ctvMemberId = ctvMemberId;
        this.ctvUid = ctvUid;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivInviteMaterialDownload = ivInviteMaterialDownload;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.llAddGroup = llAddGroup;
        this.llAvailableWithdrawal = llAvailableWithdrawal;
        this.llEdit = llEdit;
        this.llGroupLeader = llGroupLeader;
        this.llHaveData = llHaveData;
        this.llRank = llRank;
        this.llTeamName = llTeamName;
        this.llYesterdayAmount = llYesterdayAmount;
        this.mtvLevelProgress = mtvLevelProgress;
        this.mtvTodayAmount = mtvTodayAmount;
        this.mtvYesterdayAmount = mtvYesterdayAmount;
        this.progressBar = progressBar;
        this.rlAvatar = rlAvatar;
        this.rlNoData = rlNoData;
        this.rlTitle = rlTitle;
        this.rlTopTips = rlTopTips;
        this.rlUserinfo = rlUserinfo;
        // Receives the same reference as rootView, because bind derives both from the one root
        // view.
        this.swiper = swiper;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tvAddGroupTips = tvAddGroupTips;
        this.tvAvailableWithdrawal = tvAvailableWithdrawal;
        this.tvContactService = tvContactService;
        this.tvContactService2 = tvContactService2;
        this.tvEdit = tvEdit;
        this.tvEnterPromoteTips = tvEnterPromoteTips;
        this.tvIncomeRecord = tvIncomeRecord;
        this.tvLevel = tvLevel;
        this.tvMyTeamCount = tvMyTeamCount;
        this.tvRank = tvRank;
        this.tvShare = tvShare;
        this.tvTeamName = tvTeamName;
        this.tvTodayInviteAmt = tvTodayInviteAmt;
        this.tvTodayInviteNum = tvTodayInviteNum;
        this.tvTopTips = tvTopTips;
        this.tvTotalInviteAmt = tvTotalInviteAmt;
        this.tvTotalInviteNum = tvTotalInviteNum;
        this.tvUsername = tvUsername;
        this.tvWithdraw = tvWithdraw;
        this.tvYesterdayInviteAmt = tvYesterdayInviteAmt;
        this.tvYesterdayInviteNum = tvYesterdayInviteNum;
    }

    /**
     * Satisfies ViewBinding while narrowing the return type to SwipeRefreshLayout, so callers can
     * use its refresh methods without a cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        // Returns the object passed to the constructor; no lookup runs again.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore receives no layout params
     * from a container.
     */
    @NonNull
    public static FragmentFissionsInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and false.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so that its layout params are applied to the root, then attaches the
     * root only when the caller asks for it.
     */
    @NonNull
    public static FragmentFissionsInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the child separately keeps root pointing at the inflated layout
        // itself. With true, LayoutInflater would return the parent instead, and bind would search
        // and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_fissions_invite, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach step. If a required view is missing, the exception is
        // thrown when the root has already been added to parent.
        return bind(root);
    }

    /**
     * Resolves every required view under rootView in a fixed order and builds the holder. It
     * accepts any tree of this layout, whether inflated here or elsewhere. It throws
     * NullPointerException naming the first id with no matching descendant, and ClassCastException
     * if the root or a found view does not match its field's type.
     */
    @NonNull
    public static FragmentFissionsInviteBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id left in "id".
        int id;
        // Labeled block used as a single failure exit. Each failed lookup breaks out with id still
        // holding the id it searched, so the error code below is written once. Example: if ll_rank
        // is absent, the seventeen lookups before it succeed, the break leaves id equal to
        // R.id.ll_rank, and the message carries that id's resource name.
        missingId: {
            // Setting id before each lookup is what makes the break report the right view.
            // Dropping one assignment would blame the previous id instead.
            id = R.id.acsv;
            // findChildViewById searches the root's descendants but not the root itself, so the
            // root's own id cannot satisfy any of these lookups.
            AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
            if (acsv == null) {
                break missingId;
            }

            id = R.id.ctv_member_id;
            TextView ctvMemberId = ViewBindings.findChildViewById(rootView, id);
            if (ctvMemberId == null) {
                break missingId;
            }

            id = R.id.ctv_uid;
            TextView ctvUid = ViewBindings.findChildViewById(rootView, id);
            if (ctvUid == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_invite_material_download;
            ImageView ivInviteMaterialDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteMaterialDownload == null) {
                break missingId;
            }

            id = R.id.line1;
            TextView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            TextView line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            TextView line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            TextView line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.line6;
            TextView line6 = ViewBindings.findChildViewById(rootView, id);
            if (line6 == null) {
                break missingId;
            }

            id = R.id.ll_add_group;
            LinearLayout llAddGroup = ViewBindings.findChildViewById(rootView, id);
            if (llAddGroup == null) {
                break missingId;
            }

            // The R field names copy the layout ids exactly, including mixed underscore and
            // camel-case forms. Renaming an id in the layout must be matched here.
            id = R.id.ll_availableWithdrawal;
            LinearLayout llAvailableWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (llAvailableWithdrawal == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
            if (llEdit == null) {
                break missingId;
            }

            id = R.id.ll_group_leader;
            LinearLayout llGroupLeader = ViewBindings.findChildViewById(rootView, id);
            if (llGroupLeader == null) {
                break missingId;
            }

            id = R.id.ll_have_data;
            LinearLayout llHaveData = ViewBindings.findChildViewById(rootView, id);
            if (llHaveData == null) {
                break missingId;
            }

            id = R.id.ll_rank;
            LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
            if (llRank == null) {
                break missingId;
            }

            id = R.id.ll_team_name;
            LinearLayout llTeamName = ViewBindings.findChildViewById(rootView, id);
            if (llTeamName == null) {
                break missingId;
            }

            id = R.id.ll_yesterdayAmount;
            LinearLayout llYesterdayAmount = ViewBindings.findChildViewById(rootView, id);
            if (llYesterdayAmount == null) {
                break missingId;
            }

            // The first of the MultipleTextView lookups. A view of another class under this id
            // throws ClassCastException at this assignment.
            id = R.id.mtv_level_progress;
            MultipleTextView mtvLevelProgress = ViewBindings.findChildViewById(rootView, id);
            if (mtvLevelProgress == null) {
                break missingId;
            }

            id = R.id.mtv_todayAmount;
            MultipleTextView mtvTodayAmount = ViewBindings.findChildViewById(rootView, id);
            if (mtvTodayAmount == null) {
                break missingId;
            }

            id = R.id.mtv_yesterdayAmount;
            MultipleTextView mtvYesterdayAmount = ViewBindings.findChildViewById(rootView, id);
            if (mtvYesterdayAmount == null) {
                break missingId;
            }

            // A plain ProgressBar lookup; the binding only finds it and does not change its state.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl_avatar;
            RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlAvatar == null) {
                break missingId;
            }

            id = R.id.rl_no_data;
            RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
            if (rlNoData == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rl_top_tips;
            RelativeLayout rlTopTips = ViewBindings.findChildViewById(rootView, id);
            if (rlTopTips == null) {
                break missingId;
            }

            id = R.id.rl_userinfo;
            RelativeLayout rlUserinfo = ViewBindings.findChildViewById(rootView, id);
            if (rlUserinfo == null) {
                break missingId;
            }

            // The root is the view itself, not a child, so it is taken by cast instead of a lookup
            // and never reaches the missing-view path. A root of another type throws
            // ClassCastException here, after every lookup above has succeeded.
            SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView tv6 = ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv_add_group_tips;
            TextView tvAddGroupTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAddGroupTips == null) {
                break missingId;
            }

            id = R.id.tv_availableWithdrawal;
            TextView tvAvailableWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableWithdrawal == null) {
                break missingId;
            }

            id = R.id.tv_contact_service;
            TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService == null) {
                break missingId;
            }

            id = R.id.tv_contact_service2;
            TextView tvContactService2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService2 == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            // This id is written in camel case in R, unlike its neighbours, so it must be referred
            // to exactly as shown.
            id = R.id.tvEnterPromoteTips;
            TextView tvEnterPromoteTips = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterPromoteTips == null) {
                break missingId;
            }

            id = R.id.tv_income_record;
            TextView tvIncomeRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvIncomeRecord == null) {
                break missingId;
            }

            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tv_my_team_count;
            TextView tvMyTeamCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMyTeamCount == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_team_name;
            TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamName == null) {
                break missingId;
            }

            id = R.id.tv_todayInviteAmt;
            TextView tvTodayInviteAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayInviteAmt == null) {
                break missingId;
            }

            id = R.id.tv_todayInviteNum;
            TextView tvTodayInviteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayInviteNum == null) {
                break missingId;
            }

            // The lookup's generic type is MarqueeText. A view with this id but another class
            // passes the null check and fails at this assignment.
            id = R.id.tv_top_tips;
            MarqueeText tvTopTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTips == null) {
                break missingId;
            }

            id = R.id.tv_totalInviteAmt;
            TextView tvTotalInviteAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalInviteAmt == null) {
                break missingId;
            }

            id = R.id.tv_totalInviteNum;
            TextView tvTotalInviteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalInviteNum == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // As with the other custom types, the layout must declare ShapeTextView or a subclass
            // for this id.
            id = R.id.tv_withdraw;
            ShapeTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            id = R.id.tv_yesterdayInviteAmt;
            TextView tvYesterdayInviteAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayInviteAmt == null) {
                break missingId;
            }

            // Last required lookup. Getting past its check means every id in the block was found.
            id = R.id.tv_yesterdayInviteNum;
            TextView tvYesterdayInviteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayInviteNum == null) {
                break missingId;
            }

            // Passes the root cast again instead of reusing swiper. Both are the same object, so
            // getRoot and the swiper field return the same view.
            return new FragmentFissionsInviteBinding((SwipeRefreshLayout) rootView, acsv,
                    ctvMemberId, ctvUid, ivAvatar, ivBack, ivInviteMaterialDownload, line1, line2,
                    line3, line4, line5, line6, llAddGroup, llAvailableWithdrawal, llEdit,
                    llGroupLeader, llHaveData, llRank, llTeamName, llYesterdayAmount,
                    mtvLevelProgress, mtvTodayAmount, mtvYesterdayAmount, progressBar, rlAvatar,
                    rlNoData, rlTitle, rlTopTips, rlUserinfo, swiper, tv1, tv2, tv3, tv4, tv5,
                    tv6, tvAddGroupTips, tvAvailableWithdrawal, tvContactService, tvContactService2,
                    tvEdit, tvEnterPromoteTips, tvIncomeRecord, tvLevel, tvMyTeamCount, tvRank,
                    tvShare, tvTeamName, tvTodayInviteAmt, tvTodayInviteNum, tvTopTips,
                    tvTotalInviteAmt, tvTotalInviteNum, tvUsername, tvWithdraw, tvYesterdayInviteAmt,
                    tvYesterdayInviteNum);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for a readable message. It throws Resources.NotFoundException if
        // the id is not in the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports any missing view with the same exception type, whichever id is absent. No
        // partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
