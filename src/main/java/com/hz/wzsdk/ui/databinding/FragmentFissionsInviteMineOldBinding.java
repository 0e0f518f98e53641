/*
 * Binds the views of the fragment_fissions_invite_mine_old layout to typed final fields, so
 * callers reach them without their own findViewById calls. Either inflate overload builds the view
 * tree from the layout and hands its root to bind. bind looks up each of the 34 child views by id
 * in a fixed order and passes them to the private constructor. If any lookup fails, bind throws
 * instead of returning a partial binding. The instance holds no state beyond these view
 * references, set once at construction, and getRoot exposes the scroll view at the top of the
 * tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.ui.R;

/**
 * 分裂-我的邀请
 */
public final class FragmentFissionsInviteMineOldBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and reached only through getRoot; it is typed as
     * NestedScrollView because bind casts the view it receives to that class.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field below holds a view found under the root by its layout id. A binding is
     * only constructed once every lookup has succeeded, so none of these fields is null on an
     * instance, and each keeps the same view for the binding's life.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llMyReward;

    /**
     * Many fields share the MultipleTextView type from the common widget package; tvIdentity,
     * tvIndirectRate and tvNextIndirectRate are MultipleTextView too despite their tv prefix, so
     * treat them as that type rather than as plain TextView.
     */
    @NonNull
    public final MultipleTextView mtvCurrentReachNum;

    @NonNull
    public final MultipleTextView mtvCurrentTeamNum;

    @NonNull
    public final MultipleTextView mtvDirectRate;

    @NonNull
    public final MultipleTextView mtvDirectTeam;

    @NonNull
    public final MultipleTextView mtvDirectVip;

    @NonNull
    public final MultipleTextView mtvDivideRate;

    @NonNull
    public final MultipleTextView mtvNewRate;

    @NonNull
    public final MultipleTextView mtvNextDirectRate;

    @NonNull
    public final MultipleTextView mtvNextDivideRate;

    @NonNull
    public final MultipleTextView mtvNextNewRate;

    @NonNull
    public final PageIndicatorView pageIndicator;

    @NonNull
    public final ProgressBar progressBarNum;

    @NonNull
    public final ProgressBar progressBarReachNum;

    @NonNull
    public final ProgressBar progressBarReward;

    @NonNull
    public final RelativeLayout rlCondition;

    @NonNull
    public final RelativeLayout rlReachAmount;

    @NonNull
    public final RelativeLayout rlReachNum;

    @NonNull
    public final RelativeLayout rlTeamNum;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Only the RecyclerView itself is bound here; no adapter or layout manager is set, so whoever
     * uses the binding has to attach them before any items appear.
     */
    @NonNull
    public final RecyclerView rvReward;

    @NonNull
    public final TextView tvContactService;

    @NonNull
    public final MultipleTextView tvIdentity;

    @NonNull
    public final MultipleTextView tvIndirectRate;

    @NonNull
    public final MultipleTextView tvNextIndirectRate;

    @NonNull
    public final TextView tvNextReward;

    @NonNull
    public final TextView tvNoReward;

    @NonNull
    public final TextView tvReachAmount;

    /**
     * The field is tvReachNum but bind finds it under the id tv_ReachNum with a capital R, so a
     * search by field name will not match the layout id.
     */
    @NonNull
    public final TextView tvReachNum;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTeamNum;

    /**
     * Only bind calls this, after all lookups succeed. Parameters follow the field order, and many
     * share a type, so swapping two arguments of the same type would compile yet wire the wrong
     * view; keep this list in step with the call at the end of bind.
     */
    private FragmentFissionsInviteMineOldBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull LinearLayout llMyReward, @NonNull MultipleTextView mtvCurrentReachNum,
            @NonNull MultipleTextView mtvCurrentTeamNum, @NonNull MultipleTextView mtvDirectRate,
            @NonNull MultipleTextView mtvDirectTeam, @NonNull MultipleTextView mtvDirectVip,
            @NonNull MultipleTextView mtvDivideRate, @NonNull MultipleTextView mtvNewRate,
            @NonNull MultipleTextView mtvNextDirectRate,
            @NonNull MultipleTextView mtvNextDivideRate, @NonNull MultipleTextView mtvNextNewRate,
            @NonNull PageIndicatorView pageIndicator, @NonNull ProgressBar progressBarNum,
            @NonNull ProgressBar progressBarReachNum, @NonNull ProgressBar progressBarReward,
            @NonNull RelativeLayout rlCondition, @NonNull RelativeLayout rlReachAmount,
            @NonNull RelativeLayout rlReachNum, @NonNull RelativeLayout rlTeamNum,
            @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvReward,
            @NonNull TextView tvContactService, @NonNull MultipleTextView tvIdentity,
            @NonNull MultipleTextView tvIndirectRate,
            @NonNull MultipleTextView tvNextIndirectRate, @NonNull TextView tvNextReward,
            @NonNull TextView tvNoReward, @NonNull TextView tvReachAmount,
            @NonNull TextView tvReachNum, @NonNull TextView tvRule,
            @NonNull TextView tvShare, @NonNull TextView tvTeamNum) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llMyReward = llMyReward;
        this.mtvCurrentReachNum = mtvCurrentReachNum;
        this.mtvCurrentTeamNum = mtvCurrentTeamNum;
        this.mtvDirectRate = mtvDirectRate;
        this.mtvDirectTeam = mtvDirectTeam;
        this.mtvDirectVip = mtvDirectVip;
        this.mtvDivideRate = mtvDivideRate;
        this.mtvNewRate = mtvNewRate;
        this.mtvNextDirectRate = mtvNextDirectRate;
        this.mtvNextDivideRate = mtvNextDivideRate;
        this.mtvNextNewRate = mtvNextNewRate;
        this.pageIndicator = pageIndicator;
        this.progressBarNum = progressBarNum;
        this.progressBarReachNum = progressBarReachNum;
        this.progressBarReward = progressBarReward;
        this.rlCondition = rlCondition;
        this.rlReachAmount = rlReachAmount;
        this.rlReachNum = rlReachNum;
        this.rlTeamNum = rlTeamNum;
        this.rlTitle = rlTitle;
        this.rvReward = rvReward;
        this.tvContactService = tvContactService;
        this.tvIdentity = tvIdentity;
        this.tvIndirectRate = tvIndirectRate;
        this.tvNextIndirectRate = tvNextIndirectRate;
        this.tvNextReward = tvNextReward;
        this.tvNoReward = tvNoReward;
        this.tvReachAmount = tvReachAmount;
        this.tvReachNum = tvReachNum;
        this.tvRule = tvRule;
        this.tvShare = tvShare;
        this.tvTeamNum = tvTeamNum;
    }

    /**
     * Returns the NestedScrollView given to the constructor, meeting the ViewBinding contract
     * while giving callers the narrower type.
     */
    @Override
    @NonNull public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so layout params declared on the XML root are
     * not resolved against any container; use the three-argument form when a parent is at hand.
     */
    @NonNull
    public static FragmentFissionsInviteMineOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls addView
     * on it.
     */
    @NonNull
    public static FragmentFissionsInviteMineOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than parent, while
        // a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_fissions_invite_mine_old, parent, false);
        // Attaching by hand afterwards means bind receives the layout root whether or not the view
        // was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required view absent from the inflated layout makes bind throw, so inflate either
        // returns a complete binding or does not return at all.
        return bind(root);
    }

    /**
     * Accepts a view already inflated from this layout, such as a fragment's content view; it must
     * be a NestedScrollView, or the cast before the constructor call throws ClassCastException.
     */
    @NonNull
    public static FragmentFissionsInviteMineOldBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        // Each lookup stores its id first and then breaks on null, so the code after the block
        // knows which id failed. Example: if iv_avatar and iv_back are found but ll_my_reward is
        // not, id holds R.id.ll_my_reward at the break and the exception names that view.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById searches the views under rootView and returns null when none has
            // the id. The result is assigned to the declared type, so a view of another class
            // under that id throws ClassCastException instead of breaking out.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_my_reward;
            LinearLayout llMyReward = ViewBindings.findChildViewById(rootView, id);
            if (llMyReward == null) {
                break missingId;
            }

            // Ids are matched exactly as spelled in the layout, mixing camelCase and snake_case
            // (mtv_currentReachNum here, mtv_direct_team below), so renaming an id in the XML
            // needs the same spelling here.
            id = R.id.mtv_currentReachNum;
            MultipleTextView mtvCurrentReachNum = ViewBindings.findChildViewById(rootView, id);
            if (mtvCurrentReachNum == null) {
                break missingId;
            }

            id = R.id.mtv_currentTeamNum;
            MultipleTextView mtvCurrentTeamNum = ViewBindings.findChildViewById(rootView, id);
            if (mtvCurrentTeamNum == null) {
                break missingId;
            }

            id = R.id.mtv_directRate;
            MultipleTextView mtvDirectRate = ViewBindings.findChildViewById(rootView, id);
            if (mtvDirectRate == null) {
                break missingId;
            }

            id = R.id.mtv_direct_team;
            MultipleTextView mtvDirectTeam = ViewBindings.findChildViewById(rootView, id);
            if (mtvDirectTeam == null) {
                break missingId;
            }

            id = R.id.mtv_direct_vip;
            MultipleTextView mtvDirectVip = ViewBindings.findChildViewById(rootView, id);
            if (mtvDirectVip == null) {
                break missingId;
            }

            id = R.id.mtv_divideRate;
            MultipleTextView mtvDivideRate = ViewBindings.findChildViewById(rootView, id);
            if (mtvDivideRate == null) {
                break missingId;
            }

            id = R.id.mtv_newRate;
            MultipleTextView mtvNewRate = ViewBindings.findChildViewById(rootView, id);
            if (mtvNewRate == null) {
                break missingId;
            }

            id = R.id.mtv_next_directRate;
            MultipleTextView mtvNextDirectRate = ViewBindings.findChildViewById(rootView, id);
            if (mtvNextDirectRate == null) {
                break missingId;
            }

            id = R.id.mtv_next_divideRate;
            MultipleTextView mtvNextDivideRate = ViewBindings.findChildViewById(rootView, id);
            if (mtvNextDivideRate == null) {
                break missingId;
            }

            id = R.id.mtv_next_newRate;
            MultipleTextView mtvNextNewRate = ViewBindings.findChildViewById(rootView, id);
            if (mtvNextNewRate == null) {
                break missingId;
            }

            // Lookups run in the constructor's parameter order and only the first missing id is
            // reported; a layout missing several of these views reveals them one per failed bind.
            id = R.id.page_indicator;
            PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.progress_bar_num;
            ProgressBar progressBarNum = ViewBindings.findChildViewById(rootView, id);
            if (progressBarNum == null) {
                break missingId;
            }

            id = R.id.progress_bar_reach_num;
            ProgressBar progressBarReachNum = ViewBindings.findChildViewById(rootView, id);
            if (progressBarReachNum == null) {
                break missingId;
            }

            id = R.id.progress_bar_reward;
            ProgressBar progressBarReward = ViewBindings.findChildViewById(rootView, id);
            if (progressBarReward == null) {
                break missingId;
            }

            id = R.id.rl_condition;
            RelativeLayout rlCondition = ViewBindings.findChildViewById(rootView, id);
            if (rlCondition == null) {
                break missingId;
            }

            id = R.id.rl_reachAmount;
            RelativeLayout rlReachAmount = ViewBindings.findChildViewById(rootView, id);
            if (rlReachAmount == null) {
                break missingId;
            }

            id = R.id.rl_reachNum;
            RelativeLayout rlReachNum = ViewBindings.findChildViewById(rootView, id);
            if (rlReachNum == null) {
                break missingId;
            }

            id = R.id.rl_teamNum;
            RelativeLayout rlTeamNum = ViewBindings.findChildViewById(rootView, id);
            if (rlTeamNum == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_reward;
            RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
            if (rvReward == null) {
                break missingId;
            }

            id = R.id.tv_contact_service;
            TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService == null) {
                break missingId;
            }

            id = R.id.tv_identity;
            MultipleTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentity == null) {
                break missingId;
            }

            id = R.id.tv_indirectRate;
            MultipleTextView tvIndirectRate = ViewBindings.findChildViewById(rootView, id);
            if (tvIndirectRate == null) {
                break missingId;
            }

            id = R.id.tv_next_indirectRate;
            MultipleTextView tvNextIndirectRate = ViewBindings.findChildViewById(rootView, id);
            if (tvNextIndirectRate == null) {
                break missingId;
            }

            id = R.id.tv_next_reward;
            TextView tvNextReward = ViewBindings.findChildViewById(rootView, id);
            if (tvNextReward == null) {
                break missingId;
            }

            id = R.id.tv_no_reward;
            TextView tvNoReward = ViewBindings.findChildViewById(rootView, id);
            if (tvNoReward == null) {
                break missingId;
            }

            id = R.id.tv_reachAmount;
            TextView tvReachAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvReachAmount == null) {
                break missingId;
            }

            id = R.id.tv_ReachNum;
            TextView tvReachNum = ViewBindings.findChildViewById(rootView, id);
            if (tvReachNum == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Last lookup; getting past it means all 34 child views were found.
            id = R.id.tv_teamNum;
            TextView tvTeamNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamNum == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, and the cast requires the layout's top
            // element to be a NestedScrollView.
            return new FragmentFissionsInviteMineOldBinding((NestedScrollView) rootView, ivAvatar,
                    ivBack, llMyReward, mtvCurrentReachNum, mtvCurrentTeamNum, mtvDirectRate,
                    mtvDirectTeam, mtvDirectVip, mtvDivideRate, mtvNewRate, mtvNextDirectRate,
                    mtvNextDivideRate, mtvNextNewRate, pageIndicator, progressBarNum,
                    progressBarReachNum, progressBarReward, rlCondition, rlReachAmount, rlReachNum,
                    rlTeamNum, rlTitle, rvReward, tvContactService, tvIdentity, tvIndirectRate,
                    tvNextIndirectRate, tvNextReward, tvNoReward, tvReachAmount, tvReachNum, tvRule,
                    tvShare, tvTeamNum);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full name of the
        // form package:type/entry, ending in id/ll_my_reward in the example above, and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing on the first missing view keeps callers from ever holding a binding whose
        // NonNull fields are null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
