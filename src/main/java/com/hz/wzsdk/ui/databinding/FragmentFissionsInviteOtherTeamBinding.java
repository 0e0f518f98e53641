/*
 * Holds typed references to the views of the fragment_fissions_invite_other_team layout, a
 * LinearLayout root with ten required children. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks each child up by id and builds an instance only when all ten are found, so
 * every public field of a returned object is non-null. Otherwise it throws before any object
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteOtherTeamBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(). It is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView line;

  @NonNull
  public final MultipleTextView mtvAmount;

  @NonNull
  public final NoScrollViewPager nsvTeam;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTitle;

  private FragmentFissionsInviteOtherTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView line, @NonNull MultipleTextView mtvAmount,
      @NonNull NoScrollViewPager nsvTeam, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvList, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvContactService, @NonNull TextView tvPhoto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.line = line;
    this.mtvAmount = mtvAmount;
    this.nsvTeam = nsvTeam;
    this.rlTitle = rlTitle;
    this.rvList = rvList;
    this.tabLayout = tabLayout;
    this.tvContactService = tvContactService;
    this.tvPhoto = tvPhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteOtherTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteOtherTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. attachToRoot
    // is false so inflate returns the layout's own root rather than the parent, which is what bind
    // needs. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_other_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteOtherTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, when a break leaves the block, id still holds
      // the view that failed. For example, if every view down to rl_title is found but rv_list is
      // not, id is R.id.rv_list at the break and the error names rv_list. The views after it are
      // never searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mtv_amount;
      MultipleTextView mtvAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvAmount == null) {
        break missingId;
      }

      id = R.id.nsv_team;
      NoScrollViewPager nsvTeam = ViewBindings.findChildViewById(rootView, id);
      if (nsvTeam == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new FragmentFissionsInviteOtherTeamBinding((LinearLayout) rootView, ivBack, line,
          mtvAmount, nsvTeam, rlTitle, rvList, tabLayout, tvContactService, tvPhoto, tvTitle);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message identifies
    // the first absent view in lookup order, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
