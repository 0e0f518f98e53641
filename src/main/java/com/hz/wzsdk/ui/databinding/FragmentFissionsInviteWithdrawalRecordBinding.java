/*
 * Binds the withdrawal-record screen, whose root is a LinearLayout, to five required children: a
 * back image, a NoScrollViewPager, a title row, a SlidingTabLayout and a contact text view.
 * inflate builds the tree and passes its root to bind, which looks up the ids in order. bind
 * throws and names the first one that is absent, or otherwise constructs the holder. The pager and
 * the tab layout are exposed side by side for a caller to connect, since nothing here links them.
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

import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NoScrollViewPager nsvWithdraw;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvContactService;

  /**
   * Argument order must match the return statement in bind, since this constructor only stores the
   * references it is given.
   */
  private FragmentFissionsInviteWithdrawalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull NoScrollViewPager nsvWithdraw,
      @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvContactService) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.nsvWithdraw = nsvWithdraw;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvContactService = tvContactService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteWithdrawalRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true, parent
   * must be non-null for the addView call to succeed.
   */
  @NonNull
  public static FragmentFissionsInviteWithdrawalRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fissions_invite_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteWithdrawalRecordBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the error message names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv_withdraw;
      NoScrollViewPager nsvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (nsvWithdraw == null) {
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

      // Reached only when all five lookups found their views. The root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new FragmentFissionsInviteWithdrawalRecordBinding((LinearLayout) rootView, ivBack,
          nsvWithdraw, rlTitle, tabLayout, tvContactService);
    }
    // Example: if iv_back and nsv_withdraw are found but rl_title is not, id holds R.id.rl_title
    // and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
