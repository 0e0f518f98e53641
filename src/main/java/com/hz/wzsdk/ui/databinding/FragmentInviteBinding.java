/*
 * Binds the fragment_invite layout to typed view references. inflate builds the view tree from
 * that layout, and bind walks the tree once, finding each required child by its id and handing all
 * of them to a private constructor. The resulting object holds only final fields, so callers read
 * views from it instead of searching the tree again. Instances come only from inflate or bind,
 * because the constructor is private. bind also accepts a tree inflated elsewhere, provided its
 * root is a RelativeLayout. A missing child stops binding with a NullPointerException that names
 * the id that was not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

/**
 * Each public field points at one view of the bound tree and is never reassigned. Every field is
 * non-null, because bind builds the object only after all seventy id lookups have succeeded.
 */
public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object that is also stored in
   * llRoot, since bind takes both from its rootView argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RecyclerView even though its name starts with cgv. bind fills it from the
   * cgv_invite_red_reward_list id, and a view of another class under that id makes the assignment
   * throw a ClassCastException.
   */
  @NonNull
  public final RecyclerView cgvInviteRedRewardList;

  /**
   * The only CustomGridView in the binding. bind looks it up second, so a missing gv_culling id is
   * reported only when the reward list before it was found.
   */
  @NonNull
  public final CustomGridView gvCulling;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnterPromoteTips;

  @NonNull
  public final ImageView ivInviteNow;

  @NonNull
  public final ImageView ivShare;

  /**
   * line1, line2 and line3 hold ShapeTextView instances. Changing one of these ids in the layout
   * to a different widget class breaks the typed assignment in bind.
   */
  @NonNull
  public final ShapeTextView line1;

  @NonNull
  public final ShapeTextView line2;

  @NonNull
  public final ShapeTextView line3;

  @NonNull
  public final LinearLayout llAddGroup;

  @NonNull
  public final LinearLayout llBackUserDesc;

  @NonNull
  public final LinearLayout llDayIncome;

  @NonNull
  public final LinearLayout llEarnCount;

  @NonNull
  public final LinearLayout llGroupLeader;

  @NonNull
  public final LinearLayout llInviteDesc;

  @NonNull
  public final LinearLayout llInviteRedRewardBody;

  /**
   * Despite the ll prefix, this is a TextView. It is a separate view from tvMore, which is a
   * ShapeTextView bound from the tv_more id.
   */
  @NonNull
  public final TextView llMore;

  @NonNull
  public final LinearLayout llMoreReward;

  @NonNull
  public final LinearLayout llNewerCount;

  @NonNull
  public final LinearLayout llNewerDesc;

  /**
   * Not looked up by id. bind casts rootView itself into this field, so llRoot and getRoot() give
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final LinearLayout llShareArea;

  /**
   * Each share option appears twice: once as an ll_share_ LinearLayout and once as an rl_share_
   * RelativeLayout with its own id. Both sets are required, so removing either kind of container
   * from the layout makes bind fail.
   */
  @NonNull
  public final LinearLayout llShareCopy;

  @NonNull
  public final LinearLayout llShareQq;

  @NonNull
  public final LinearLayout llShareQrcode;

  @NonNull
  public final LinearLayout llShareQzone;

  @NonNull
  public final LinearLayout llShareWx;

  @NonNull
  public final LinearLayout llShareWxCircle;

  @NonNull
  public final LinearLayout llTotalIncome;

  @NonNull
  public final LinearLayout llWaitEarnCount;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlInviteMoneyBag;

  @NonNull
  public final RelativeLayout rlRecommendInvite;

  /**
   * Counterpart of llShareCopy under the separate rl_share_copy id. The six rl_share_ fields
   * mirror the six ll_share_ fields one to one.
   */
  @NonNull
  public final RelativeLayout rlShareCopy;

  @NonNull
  public final RelativeLayout rlShareQq;

  @NonNull
  public final RelativeLayout rlShareQrcode;

  @NonNull
  public final RelativeLayout rlShareQzone;

  @NonNull
  public final RelativeLayout rlShareWx;

  @NonNull
  public final RelativeLayout rlShareWxCircle;

  /**
   * The only SwipeRefreshLayout in the binding. Views nested inside it are still reached by the
   * same descendant search that bind uses for everything else.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final TextView tvAddGroupTips;

  @NonNull
  public final TextView tvBackUserTitle;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final ShapeTextView tvGroup;

  @NonNull
  public final TextView tvGroupContent;

  @NonNull
  public final ShapeTextView tvIncomeRecord;

  @NonNull
  public final ShapeTextView tvInviteAttention;

  @NonNull
  public final TextView tvInviteMyApprentAlreadyEarned;

  @NonNull
  public final TextView tvInviteMyApprentPeople;

  @NonNull
  public final TextView tvInviteMyApprentToBeEarn;

  @NonNull
  public final ShapeTextView tvInviteNewerRewards;

  @NonNull
  public final TextView tvInviteNewerWithdrawDesc;

  @NonNull
  public final TextView tvInviteOlderWithdrawDesc;

  @NonNull
  public final TextView tvInviteRank;

  @NonNull
  public final TextView tvInviteRec;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final ShapeTextView tvMore;

  @NonNull
  public final TextView tvNewerDescTitle;

  @NonNull
  public final ShapeTextView tvSchool;

  @NonNull
  public final ShapeTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayInviteIncome;

  @NonNull
  public final TextView tvTotalInviteIncome;

  @NonNull
  public final ShapeTextView tvWithdraw;

  @NonNull
  public final TextView tvYesterdayInviteIncome;

  /**
   * A distinct view from tvYesterdayInviteIncome, bound from the tv_yestoday_total id. The field
   * and id spellings must match the layout exactly.
   */
  @NonNull
  public final TextView tvYestodayTotal;

  @NonNull
  public final TextView tvZtTotal;

  /**
   * Typed as plain View, so any widget class under the view_invite_divide id is accepted.
   */
  @NonNull
  public final View viewInviteDivide;

  /**
   * Private, so instances are made only in bind. This parameter order must match the argument
   * order in bind's return statement. Many neighbouring parameters share a type, so a swap would
   * still compile but wire fields to the wrong views.
   */
  private FragmentInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cgvInviteRedRewardList, @NonNull CustomGridView gvCulling,
      @NonNull ImageView ivBack, @NonNull ImageView ivEnterPromoteTips,
      @NonNull ImageView ivInviteNow, @NonNull ImageView ivShare, @NonNull ShapeTextView line1,
      @NonNull ShapeTextView line2, @NonNull ShapeTextView line3, @NonNull LinearLayout llAddGroup,
      @NonNull LinearLayout llBackUserDesc, @NonNull LinearLayout llDayIncome,
      @NonNull LinearLayout llEarnCount, @NonNull LinearLayout llGroupLeader,
      @NonNull LinearLayout llInviteDesc, @NonNull LinearLayout llInviteRedRewardBody,
      @NonNull TextView llMore, @NonNull LinearLayout llMoreReward,
      @NonNull LinearLayout llNewerCount, @NonNull LinearLayout llNewerDesc,
      @NonNull RelativeLayout llRoot, @NonNull LinearLayout llShareArea,
      @NonNull LinearLayout llShareCopy, @NonNull LinearLayout llShareQq,
      @NonNull LinearLayout llShareQrcode, @NonNull LinearLayout llShareQzone,
      @NonNull LinearLayout llShareWx, @NonNull LinearLayout llShareWxCircle,
      @NonNull LinearLayout llTotalIncome, @NonNull LinearLayout llWaitEarnCount,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlGroup,
      @NonNull RelativeLayout rlInviteMoneyBag, @NonNull RelativeLayout rlRecommendInvite,
      @NonNull RelativeLayout rlShareCopy, @NonNull RelativeLayout rlShareQq,
      @NonNull RelativeLayout rlShareQrcode, @NonNull RelativeLayout rlShareQzone,
      @NonNull RelativeLayout rlShareWx, @NonNull RelativeLayout rlShareWxCircle,
      @NonNull SwipeRefreshLayout swiper, @NonNull LinearLayout toolBar,
      @NonNull TextView tvAddGroupTips, @NonNull TextView tvBackUserTitle,
      @NonNull TextView tvContactService, @NonNull TextView tvGrandTotal,
      @NonNull ShapeTextView tvGroup, @NonNull TextView tvGroupContent,
      @NonNull ShapeTextView tvIncomeRecord, @NonNull ShapeTextView tvInviteAttention,
      @NonNull TextView tvInviteMyApprentAlreadyEarned,
      @NonNull TextView tvInviteMyApprentPeople, @NonNull TextView tvInviteMyApprentToBeEarn,
      @NonNull ShapeTextView tvInviteNewerRewards, @NonNull TextView tvInviteNewerWithdrawDesc,
      @NonNull TextView tvInviteOlderWithdrawDesc, @NonNull TextView tvInviteRank,
      @NonNull TextView tvInviteRec, @NonNull TextView tvJoinGroup,
      @NonNull ShapeTextView tvMore, @NonNull TextView tvNewerDescTitle,
      @NonNull ShapeTextView tvSchool, @NonNull ShapeTextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayInviteIncome, @NonNull TextView tvTotalInviteIncome,
      @NonNull ShapeTextView tvWithdraw, @NonNull TextView tvYesterdayInviteIncome,
      @NonNull TextView tvYestodayTotal, @NonNull TextView tvZtTotal,
      @NonNull View viewInviteDivide) {
    // Plain assignments with no null checks. Non-null values are guaranteed by bind, the only
    // caller, which returns before this point if any lookup fails.
    this.rootView = rootView;
    this.cgvInviteRedRewardList = cgvInviteRedRewardList;
    this.gvCulling = gvCulling;
    this.ivBack = ivBack;
    this.ivEnterPromoteTips = ivEnterPromoteTips;
    this.ivInviteNow = ivInviteNow;
    this.ivShare = ivShare;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llAddGroup = llAddGroup;
    this.llBackUserDesc = llBackUserDesc;
    this.llDayIncome = llDayIncome;
    this.llEarnCount = llEarnCount;
    this.llGroupLeader = llGroupLeader;
    this.llInviteDesc = llInviteDesc;
    this.llInviteRedRewardBody = llInviteRedRewardBody;
    this.llMore = llMore;
    this.llMoreReward = llMoreReward;
    this.llNewerCount = llNewerCount;
    this.llNewerDesc = llNewerDesc;
    this.llRoot = llRoot;
    this.llShareArea = llShareArea;
    this.llShareCopy = llShareCopy;
    this.llShareQq = llShareQq;
    this.llShareQrcode = llShareQrcode;
    this.llShareQzone = llShareQzone;
    this.llShareWx = llShareWx;
    this.llShareWxCircle = llShareWxCircle;
    this.llTotalIncome = llTotalIncome;
    this.llWaitEarnCount = llWaitEarnCount;
    this.rlContent = rlContent;
    this.rlGroup = rlGroup;
    this.rlInviteMoneyBag = rlInviteMoneyBag;
    this.rlRecommendInvite = rlRecommendInvite;
    this.rlShareCopy = rlShareCopy;
    this.rlShareQq = rlShareQq;
    this.rlShareQrcode = rlShareQrcode;
    this.rlShareQzone = rlShareQzone;
    this.rlShareWx = rlShareWx;
    this.rlShareWxCircle = rlShareWxCircle;
    this.swiper = swiper;
    this.toolBar = toolBar;
    this.tvAddGroupTips = tvAddGroupTips;
    this.tvBackUserTitle = tvBackUserTitle;
    this.tvContactService = tvContactService;
    this.tvGrandTotal = tvGrandTotal;
    this.tvGroup = tvGroup;
    this.tvGroupContent = tvGroupContent;
    this.tvIncomeRecord = tvIncomeRecord;
    this.tvInviteAttention = tvInviteAttention;
    this.tvInviteMyApprentAlreadyEarned = tvInviteMyApprentAlreadyEarned;
    this.tvInviteMyApprentPeople = tvInviteMyApprentPeople;
    this.tvInviteMyApprentToBeEarn = tvInviteMyApprentToBeEarn;
    this.tvInviteNewerRewards = tvInviteNewerRewards;
    this.tvInviteNewerWithdrawDesc = tvInviteNewerWithdrawDesc;
    this.tvInviteOlderWithdrawDesc = tvInviteOlderWithdrawDesc;
    this.tvInviteRank = tvInviteRank;
    this.tvInviteRec = tvInviteRec;
    this.tvJoinGroup = tvJoinGroup;
    this.tvMore = tvMore;
    this.tvNewerDescTitle = tvNewerDescTitle;
    this.tvSchool = tvSchool;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTodayInviteIncome = tvTodayInviteIncome;
    this.tvTotalInviteIncome = tvTotalInviteIncome;
    this.tvWithdraw = tvWithdraw;
    this.tvYesterdayInviteIncome = tvYesterdayInviteIncome;
    this.tvYestodayTotal = tvYestodayTotal;
    this.tvZtTotal = tvZtTotal;
    this.viewInviteDivide = viewInviteDivide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received. The covariant return type spares callers a
    // cast when they need the root's own type.
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to create layout params for
    // the root. As a result, the root's own layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. Otherwise
    // LayoutInflater would return the parent rather than the new root, and bind needs the layout's
    // own root. Passing the parent still lets the inflater build layout params for the root from
    // the XML.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, the addView call
    // below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating means a layout that lacks any required id fails here, at
    // creation, rather than later when a field is used.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry every required id. A root of another
   * class throws a ClassCastException, but only after the nineteen lookups before the llRoot step
   * succeed. A child missing among those lookups is reported first.
   */
  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends the
    // lookup and its resource name is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error report
    // with a single break, instead of nesting seventy checks.
    missingId: {
      // id is set before each lookup so that, after a break leaves the block, it still holds the
      // id that failed. For example, if cgv_invite_red_reward_list is found but gv_culling is not,
      // id ends as the gv_culling constant and the error message names that resource.
      id = R.id.cgv_invite_red_reward_list;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the variable's declared type, so a match
      // of the wrong class throws a ClassCastException instead of taking the break.
      RecyclerView cgvInviteRedRewardList = ViewBindings.findChildViewById(rootView, id);
      if (cgvInviteRedRewardList == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are missing only the first one in this
      // sequence is reported. Adding that one may then reveal the next.
      id = R.id.gv_culling;
      CustomGridView gvCulling = ViewBindings.findChildViewById(rootView, id);
      if (gvCulling == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEnterPromoteTips;
      ImageView ivEnterPromoteTips = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterPromoteTips == null) {
        break missingId;
      }

      id = R.id.iv_invite_now;
      ImageView ivInviteNow = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteNow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The three line ids are checked back to back. All must resolve to ShapeTextView instances,
      // not plain views, to satisfy the declared types.
      id = R.id.line1;
      ShapeTextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ShapeTextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ShapeTextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_add_group;
      LinearLayout llAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAddGroup == null) {
        break missingId;
      }

      id = R.id.ll_back_user_desc;
      LinearLayout llBackUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (llBackUserDesc == null) {
        break missingId;
      }

      id = R.id.ll_day_income;
      LinearLayout llDayIncome = ViewBindings.findChildViewById(rootView, id);
      if (llDayIncome == null) {
        break missingId;
      }

      id = R.id.ll_earn_count;
      LinearLayout llEarnCount = ViewBindings.findChildViewById(rootView, id);
      if (llEarnCount == null) {
        break missingId;
      }

      id = R.id.ll_group_leader;
      LinearLayout llGroupLeader = ViewBindings.findChildViewById(rootView, id);
      if (llGroupLeader == null) {
        break missingId;
      }

      id = R.id.ll_invite_desc;
      LinearLayout llInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (llInviteDesc == null) {
        break missingId;
      }

      id = R.id.ll_invite_red_reward_body;
      LinearLayout llInviteRedRewardBody = ViewBindings.findChildViewById(rootView, id);
      if (llInviteRedRewardBody == null) {
        break missingId;
      }

      // ll_more must resolve to a TextView to match this variable's type. A LinearLayout under
      // that id would fail the cast, even though its neighbours here are LinearLayouts.
      id = R.id.ll_more;
      TextView llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_more_reward;
      LinearLayout llMoreReward = ViewBindings.findChildViewById(rootView, id);
      if (llMoreReward == null) {
        break missingId;
      }

      id = R.id.ll_newer_count;
      LinearLayout llNewerCount = ViewBindings.findChildViewById(rootView, id);
      if (llNewerCount == null) {
        break missingId;
      }

      id = R.id.ll_newer_desc;
      LinearLayout llNewerDesc = ViewBindings.findChildViewById(rootView, id);
      if (llNewerDesc == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because the descendant search never returns
      // the root itself. This cast is where a root that is not a RelativeLayout throws.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      // Lookups resume after the root step. ll_share_area is required on its own, in addition to
      // the six ll_share_ option containers that follow.
      id = R.id.ll_share_area;
      LinearLayout llShareArea = ViewBindings.findChildViewById(rootView, id);
      if (llShareArea == null) {
        break missingId;
      }

      id = R.id.ll_share_copy;
      LinearLayout llShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (llShareCopy == null) {
        break missingId;
      }

      id = R.id.ll_share_qq;
      LinearLayout llShareQq = ViewBindings.findChildViewById(rootView, id);
      if (llShareQq == null) {
        break missingId;
      }

      id = R.id.ll_share_qrcode;
      LinearLayout llShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llShareQrcode == null) {
        break missingId;
      }

      id = R.id.ll_share_qzone;
      LinearLayout llShareQzone = ViewBindings.findChildViewById(rootView, id);
      if (llShareQzone == null) {
        break missingId;
      }

      id = R.id.ll_share_wx;
      LinearLayout llShareWx = ViewBindings.findChildViewById(rootView, id);
      if (llShareWx == null) {
        break missingId;
      }

      id = R.id.ll_share_wx_circle;
      LinearLayout llShareWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (llShareWxCircle == null) {
        break missingId;
      }

      id = R.id.ll_total_income;
      LinearLayout llTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (llTotalIncome == null) {
        break missingId;
      }

      id = R.id.ll_wait_earn_count;
      LinearLayout llWaitEarnCount = ViewBindings.findChildViewById(rootView, id);
      if (llWaitEarnCount == null) {
        break missingId;
      }

      // The rl_ containers follow. Because the search covers the whole tree under the root, how
      // deeply each one is nested in the layout does not matter.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_group;
      RelativeLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.rl_invite_money_bag;
      RelativeLayout rlInviteMoneyBag = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteMoneyBag == null) {
        break missingId;
      }

      id = R.id.rl_recommend_invite;
      RelativeLayout rlRecommendInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendInvite == null) {
        break missingId;
      }

      id = R.id.rl_share_copy;
      RelativeLayout rlShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (rlShareCopy == null) {
        break missingId;
      }

      id = R.id.rl_share_qq;
      RelativeLayout rlShareQq = ViewBindings.findChildViewById(rootView, id);
      if (rlShareQq == null) {
        break missingId;
      }

      id = R.id.rl_share_qrcode;
      RelativeLayout rlShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rlShareQrcode == null) {
        break missingId;
      }

      id = R.id.rl_share_qzone;
      RelativeLayout rlShareQzone = ViewBindings.findChildViewById(rootView, id);
      if (rlShareQzone == null) {
        break missingId;
      }

      id = R.id.rl_share_wx;
      RelativeLayout rlShareWx = ViewBindings.findChildViewById(rootView, id);
      if (rlShareWx == null) {
        break missingId;
      }

      id = R.id.rl_share_wx_circle;
      RelativeLayout rlShareWxCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlShareWxCircle == null) {
        break missingId;
      }

      // The swipe container is found like any other descendant, so it may sit at any depth below
      // the root.
      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_add_group_tips;
      TextView tvAddGroupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroupTips == null) {
        break missingId;
      }

      id = R.id.tv_back_user_title;
      TextView tvBackUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_grand_total;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tv_group;
      ShapeTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_content;
      TextView tvGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupContent == null) {
        break missingId;
      }

      id = R.id.tv_income_record;
      ShapeTextView tvIncomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeRecord == null) {
        break missingId;
      }

      id = R.id.tv_invite_attention;
      ShapeTextView tvInviteAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAttention == null) {
        break missingId;
      }

      // The three tv_invite_my_apprent_ ids must keep this exact spelling. Renaming one in the
      // layout changes the constant name, and this step no longer compiles.
      id = R.id.tv_invite_my_apprent_already_earned;
      TextView tvInviteMyApprentAlreadyEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMyApprentAlreadyEarned == null) {
        break missingId;
      }

      id = R.id.tv_invite_my_apprent_people;
      TextView tvInviteMyApprentPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMyApprentPeople == null) {
        break missingId;
      }

      id = R.id.tv_invite_my_apprent_to_be_earn;
      TextView tvInviteMyApprentToBeEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMyApprentToBeEarn == null) {
        break missingId;
      }

      id = R.id.tv_invite_newer_rewards;
      ShapeTextView tvInviteNewerRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewerRewards == null) {
        break missingId;
      }

      id = R.id.tv_invite_newer_withdraw_desc;
      TextView tvInviteNewerWithdrawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewerWithdrawDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_older_withdraw_desc;
      TextView tvInviteOlderWithdrawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOlderWithdrawDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_rank;
      TextView tvInviteRank = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRank == null) {
        break missingId;
      }

      id = R.id.tv_invite_rec;
      TextView tvInviteRec = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRec == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      TextView tvJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ShapeTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_newer_desc_title;
      TextView tvNewerDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_school;
      ShapeTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      ShapeTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // These ids mix camel case with underscores, as in tv_todayInviteIncome. The constant names
      // follow the layout ids exactly, character for character.
      id = R.id.tv_todayInviteIncome;
      TextView tvTodayInviteIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayInviteIncome == null) {
        break missingId;
      }

      id = R.id.tv_totalInviteIncome;
      TextView tvTotalInviteIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInviteIncome == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      ShapeTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_yesterdayInviteIncome;
      TextView tvYesterdayInviteIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayInviteIncome == null) {
        break missingId;
      }

      // tv_yestoday_total is a separate id from tv_yesterdayInviteIncome, looked up just before
      // it, and both must be present.
      id = R.id.tv_yestoday_total;
      TextView tvYestodayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvYestodayTotal == null) {
        break missingId;
      }

      id = R.id.tv_zt_total;
      TextView tvZtTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvZtTotal == null) {
        break missingId;
      }

      // The final lookup. Since its variable is typed View, any widget class with this id passes,
      // and only a missing id can fail here.
      id = R.id.view_invite_divide;
      View viewInviteDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewInviteDivide == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every constructor argument is non-null.
      // rootView is cast again here, which cannot fail because the same cast already succeeded for
      // llRoot.
      return new FragmentInviteBinding((RelativeLayout) rootView, cgvInviteRedRewardList, gvCulling,
          ivBack, ivEnterPromoteTips, ivInviteNow, ivShare, line1, line2, line3, llAddGroup,
          llBackUserDesc, llDayIncome, llEarnCount, llGroupLeader, llInviteDesc,
          llInviteRedRewardBody, llMore, llMoreReward, llNewerCount, llNewerDesc, llRoot,
          llShareArea, llShareCopy, llShareQq, llShareQrcode, llShareQzone, llShareWx,
          llShareWxCircle, llTotalIncome, llWaitEarnCount, rlContent, rlGroup, rlInviteMoneyBag,
          rlRecommendInvite, rlShareCopy, rlShareQq, rlShareQrcode, rlShareQzone, rlShareWx,
          rlShareWxCircle, swiper, toolBar, tvAddGroupTips, tvBackUserTitle, tvContactService,
          tvGrandTotal, tvGroup, tvGroupContent, tvIncomeRecord, tvInviteAttention,
          tvInviteMyApprentAlreadyEarned, tvInviteMyApprentPeople, tvInviteMyApprentToBeEarn,
          tvInviteNewerRewards, tvInviteNewerWithdrawDesc, tvInviteOlderWithdrawDesc, tvInviteRank,
          tvInviteRec, tvJoinGroup, tvMore, tvNewerDescTitle, tvSchool, tvTips, tvTitle,
          tvTodayInviteIncome, tvTotalInviteIncome, tvWithdraw, tvYesterdayInviteIncome,
          tvYestodayTotal, tvZtTotal, viewInviteDivide);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns the
    // full resource name in package:type/entry form, which reads better in a crash log than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field of a returned binding non-null for
    // callers. The message carries the resolved name, for example one ending in id/gv_culling.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
