/*
 * Keeps typed, final references to the views of the fragment_fissions_invite_my_income layout,
 * whose root must be a LinearLayout. Callers can call inflate, which inflates the layout,
 * optionally adds it to a parent and then passes it to bind. They can also call bind directly on a
 * view tree they already hold. bind looks up every required child by id in a fixed order, then
 * either builds the holder through the private constructor or throws, naming the first id it could
 * not find. Once built, the holder's fields never change, and getRoot returns the root for the
 * hosting fragment.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteMyIncomeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the view it receives to LinearLayout, so
   * any other root type fails with a ClassCastException once all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llInviteNewTaskDivideAmt;

  @NonNull
  public final MultipleTextView mtvTotalAmount;

  @NonNull
  public final NoScrollViewPager nsvIncome;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvDirectDivideAmt;

  @NonNull
  public final TextView tvInDirectDivideAmt;

  @NonNull
  public final TextView tvInviteNewDivideAmt;

  @NonNull
  public final TextView tvInviteNewTaskDivideAmt;

  @NonNull
  public final TextView tvMemberDivideAmt;

  @NonNull
  public final TextView tvRangeDivideAmt;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores them without further checks.
   */
  private FragmentFissionsInviteMyIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivBack, @NonNull ImageView ivProblem,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llInviteNewTaskDivideAmt,
      @NonNull MultipleTextView mtvTotalAmount, @NonNull NoScrollViewPager nsvIncome,
      @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvContactService, @NonNull TextView tvDirectDivideAmt,
      @NonNull TextView tvInDirectDivideAmt, @NonNull TextView tvInviteNewDivideAmt,
      @NonNull TextView tvInviteNewTaskDivideAmt, @NonNull TextView tvMemberDivideAmt,
      @NonNull TextView tvRangeDivideAmt, @NonNull TextView tvSearch, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.ivProblem = ivProblem;
    this.llAd = llAd;
    this.llInviteNewTaskDivideAmt = llInviteNewTaskDivideAmt;
    this.mtvTotalAmount = mtvTotalAmount;
    this.nsvIncome = nsvIncome;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvContactService = tvContactService;
    this.tvDirectDivideAmt = tvDirectDivideAmt;
    this.tvInDirectDivideAmt = tvInDirectDivideAmt;
    this.tvInviteNewDivideAmt = tvInviteNewDivideAmt;
    this.tvInviteNewTaskDivideAmt = tvInviteNewTaskDivideAmt;
    this.tvMemberDivideAmt = tvMemberDivideAmt;
    this.tvRangeDivideAmt = tvRangeDivideAmt;
    this.tvSearch = tvSearch;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from ViewBinding's View return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes from the XML are not applied, as with
    // any LayoutInflater call that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root; attachToRoot is false
    // because attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_my_income, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing, the exception comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Lookups run in the order written and stop at the first null, so only that id reaches the
    // message. If iv_back is absent, id holds R.id.iv_back when the block is left, and the sixteen
    // later views are never searched.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself. Its generic result is cast to the declared type on assignment, so a view with this
      // id but a different class fails with ClassCastException rather than returning null.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_problem;
      ImageView ivProblem = ViewBindings.findChildViewById(rootView, id);
      if (ivProblem == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_inviteNewTaskDivideAmt;
      LinearLayout llInviteNewTaskDivideAmt = ViewBindings.findChildViewById(rootView, id);
      if (llInviteNewTaskDivideAmt == null) {
        break missingId;
      }

      id = R.id.mtv_totalAmount;
      MultipleTextView mtvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvTotalAmount == null) {
        break missingId;
      }

      id = R.id.nsv_income;
      NoScrollViewPager nsvIncome = ViewBindings.findChildViewById(rootView, id);
      if (nsvIncome == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_directDivideAmt;
      TextView tvDirectDivideAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectDivideAmt == null) {
        break missingId;
      }

      id = R.id.tv_inDirectDivideAmt;
      TextView tvInDirectDivideAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvInDirectDivideAmt == null) {
        break missingId;
      }

      id = R.id.tv_inviteNewDivideAmt;
      TextView tvInviteNewDivideAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewDivideAmt == null) {
        break missingId;
      }

      id = R.id.tv_inviteNewTaskDivideAmt;
      TextView tvInviteNewTaskDivideAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewTaskDivideAmt == null) {
        break missingId;
      }

      id = R.id.tv_memberDivideAmt;
      TextView tvMemberDivideAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDivideAmt == null) {
        break missingId;
      }

      id = R.id.tv_rangeDivideAmt;
      TextView tvRangeDivideAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeDivideAmt == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_totalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast on rootView is the one place
      // the root's type is checked.
      return new FragmentFissionsInviteMyIncomeBinding((LinearLayout) rootView, adContainer, ivBack,
          ivProblem, llAd, llInviteNewTaskDivideAmt, mtvTotalAmount, nsvIncome, rlTitle, tabLayout,
          tvContactService, tvDirectDivideAmt, tvInDirectDivideAmt, tvInviteNewDivideAmt,
          tvInviteNewTaskDivideAmt, tvMemberDivideAmt, tvRangeDivideAmt, tvSearch, tvTotalCount);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in
    // package:type/entry form, so the message names the view in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure signal, so callers that catch it learn the missing id
    // only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
