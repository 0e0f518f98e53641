/*
 * Turns an inflated fragment_fissions_invite_friend_old layout into one object that holds typed
 * references to its root RelativeLayout and 35 child views. Callers either inflate through one of
 * the two inflate methods or pass an existing view tree to bind. Both inflate methods end in bind.
 * bind looks up every child by id and only then calls the private constructor, so a returned
 * binding never has a null field. A missing child aborts with a NullPointerException naming the
 * first absent id, and no partial binding is ever produced.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.ui.R;

/**
 * Instances are created only through bind, because the constructor is private. Every field is
 * final and set once, so a binding is a fixed snapshot of the views found at bind time.
 */
public final class FragmentFissionsInviteFriendOldBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it was given to RelativeLayout
   * to fill this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CustomGridView gvCulling;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAd;

  /**
   * Typed as TextView even though its name starts with ll, so code using it gets TextView methods
   * and none of LinearLayout's.
   */
  @NonNull
  public final TextView llMore;

  @NonNull
  public final LinearLayout llMyReward;

  @NonNull
  public final MultipleTextView mtvCurrentReachNum;

  @NonNull
  public final MultipleTextView mtvCurrentTeamNum;

  @NonNull
  public final MultipleTextView mtvDirectRate;

  @NonNull
  public final MultipleTextView mtvDivideRate;

  @NonNull
  public final MultipleTextView mtvMyTeam;

  @NonNull
  public final MultipleTextView mtvNewRate;

  @NonNull
  public final MultipleTextView mtvNextDirectRate;

  @NonNull
  public final MultipleTextView mtvNextDivideRate;

  @NonNull
  public final MultipleTextView mtvNextNewRate;

  /**
   * PageIndicatorView comes from the common widget package rather than the platform. Its behaviour
   * is defined there, and this class only stores the reference.
   */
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

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final TextView tvContactService;

  /**
   * Declared as MultipleTextView despite the tv prefix. bind assigns the generic lookup result to
   * this type, so a layout holding another view class under this id would fail with a
   * ClassCastException at bind time.
   */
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

  @NonNull
  public final TextView tvReachNum;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTeamNum;

  /**
   * Receives the root plus one argument per field, in the same order as the fields are declared.
   * bind passes the locals in that order, so reordering parameters here means reordering that call
   * too.
   */
  private FragmentFissionsInviteFriendOldBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull CustomGridView gvCulling,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAd, @NonNull TextView llMore,
      @NonNull LinearLayout llMyReward, @NonNull MultipleTextView mtvCurrentReachNum,
      @NonNull MultipleTextView mtvCurrentTeamNum, @NonNull MultipleTextView mtvDirectRate,
      @NonNull MultipleTextView mtvDivideRate, @NonNull MultipleTextView mtvMyTeam,
      @NonNull MultipleTextView mtvNewRate, @NonNull MultipleTextView mtvNextDirectRate,
      @NonNull MultipleTextView mtvNextDivideRate, @NonNull MultipleTextView mtvNextNewRate,
      @NonNull PageIndicatorView pageIndicator, @NonNull ProgressBar progressBarNum,
      @NonNull ProgressBar progressBarReachNum, @NonNull ProgressBar progressBarReward,
      @NonNull RelativeLayout rlCondition, @NonNull RelativeLayout rlReachAmount,
      @NonNull RelativeLayout rlReachNum, @NonNull RelativeLayout rlTeamNum,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvReward,
      @NonNull TextView tvContactService, @NonNull MultipleTextView tvIndirectRate,
      @NonNull MultipleTextView tvNextIndirectRate, @NonNull TextView tvNextReward,
      @NonNull TextView tvNoReward, @NonNull TextView tvReachAmount, @NonNull TextView tvReachNum,
      @NonNull TextView tvRule, @NonNull TextView tvShare, @NonNull TextView tvTeamNum) {
    // Assignments are plain stores with no checks. Non-nullness is guaranteed by bind, which never
    // reaches this constructor while any lookup is null.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.gvCulling = gvCulling;
    this.ivBack = ivBack;
    this.llAd = llAd;
    this.llMore = llMore;
    this.llMyReward = llMyReward;
    this.mtvCurrentReachNum = mtvCurrentReachNum;
    this.mtvCurrentTeamNum = mtvCurrentTeamNum;
    this.mtvDirectRate = mtvDirectRate;
    this.mtvDivideRate = mtvDivideRate;
    this.mtvMyTeam = mtvMyTeam;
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
   * Satisfies ViewBinding by returning the RelativeLayout that bind was given. Callers typically
   * hand this view back as the fragment's content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated detached. Its root layout params are
   * then not generated from a parent, since none is passed.
   */
  @NonNull
  public static FragmentFissionsInviteFriendOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must only be true when parent is non-null, because parent.addView is called
   * directly in that case.
   */
  @NonNull
  public static FragmentFissionsInviteFriendOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument to inflate is always false, even when attachToParent is true. Attaching is
    // done by hand just below instead. The parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_friend_old, parent, false);
    // Attaching happens before bind, so a bind failure still leaves the inflated root added to the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses the same lookup path as callers who already have a view, so both entry points fail
    // the same way on a mismatched layout.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and contains all 35 ids. A root of
   * another class throws ClassCastException at the final constructor call, after all lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentFissionsInviteFriendOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out of it to the error path. Success returns from
    // inside, so the code after the block only runs when a view is missing.
    missingId: {
      // Lookups run in a fixed order, so the id reported is the first missing one in that order.
      // For example, if both iv_back and tv_share are absent, iv_back is the one named.
      id = R.id.ad_container;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // is found. The result is cast to the local's declared type.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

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

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_more;
      TextView llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_my_reward;
      LinearLayout llMyReward = ViewBindings.findChildViewById(rootView, id);
      if (llMyReward == null) {
        break missingId;
      }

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

      id = R.id.mtv_divideRate;
      MultipleTextView mtvDivideRate = ViewBindings.findChildViewById(rootView, id);
      if (mtvDivideRate == null) {
        break missingId;
      }

      id = R.id.mtv_my_team;
      MultipleTextView mtvMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (mtvMyTeam == null) {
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

      // The id constant is used exactly as generated, with its capital R. The field is named
      // tvReachNum regardless.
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

      id = R.id.tv_teamNum;
      TextView tvTeamNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNum == null) {
        break missingId;
      }

      // Reached only after all 35 locals are non-null. The cast of rootView is the last check that
      // can fail.
      return new FragmentFissionsInviteFriendOldBinding((RelativeLayout) rootView, adContainer,
          gvCulling, ivBack, llAd, llMore, llMyReward, mtvCurrentReachNum, mtvCurrentTeamNum,
          mtvDirectRate, mtvDivideRate, mtvMyTeam, mtvNewRate, mtvNextDirectRate, mtvNextDivideRate,
          mtvNextNewRate, pageIndicator, progressBarNum, progressBarReachNum, progressBarReward,
          rlCondition, rlReachAmount, rlReachNum, rlTeamNum, rlTitle, rvReward, tvContactService,
          tvIndirectRate, tvNextIndirectRate, tvNextReward, tvNoReward, tvReachAmount, tvReachNum,
          tvRule, tvShare, tvTeamNum);
    }
    // id still holds the value set just before the failing lookup, so getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching only other exception types will not
    // intercept a layout that lacks one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
