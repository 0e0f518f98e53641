/*
 * Binds fourteen child views of a layout rooted at a RelativeLayout to typed final fields.
 * Alongside platform views and a RecyclerView, these include the project widgets CustomGridView,
 * MultipleTextView and PageIndicatorView. Both inflate methods hand the new root to bind. bind
 * looks up each id in a fixed order, from ad_container to tv_share, and builds the binding only
 * when every lookup succeeds. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteFriendBinding implements ViewBinding {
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

  @NonNull
  public final TextView llMore;

  @NonNull
  public final MultipleTextView mtvMyTeam;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RelativeLayout rlRewardTask;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvNoReward;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvShare;

  private FragmentFissionsInviteFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull CustomGridView gvCulling,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAd, @NonNull TextView llMore,
      @NonNull MultipleTextView mtvMyTeam, @NonNull PageIndicatorView pageIndicator,
      @NonNull RelativeLayout rlRewardTask, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvReward, @NonNull TextView tvContactService,
      @NonNull TextView tvNoReward, @NonNull TextView tvRule, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.gvCulling = gvCulling;
    this.ivBack = ivBack;
    this.llAd = llAd;
    this.llMore = llMore;
    this.mtvMyTeam = mtvMyTeam;
    this.pageIndicator = pageIndicator;
    this.rlRewardTask = rlRewardTask;
    this.rlTitle = rlTitle;
    this.rvReward = rvReward;
    this.tvContactService = tvContactService;
    this.tvNoReward = tvNoReward;
    this.tvRule = tvRule;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false: the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's root, not the parent, and
    // bind receives the right view. Attaching, if requested, is done by addView on the next lines.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteFriendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ad_container;
      // The generic lookup is cast to the declared type on assignment. A null result takes the
      // break, while a view of the wrong class throws ClassCastException.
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
      // Example: if the first four ids are found but ll_more is absent, id is left at R.id.ll_more
      // and the message names that resource.
      TextView llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.mtv_my_team;
      MultipleTextView mtvMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (mtvMyTeam == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rl_reward_task;
      RelativeLayout rlRewardTask = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardTask == null) {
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

      id = R.id.tv_no_reward;
      TextView tvNoReward = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReward == null) {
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

      // Reached only after all fourteen lookups returned a view.
      return new FragmentFissionsInviteFriendBinding((RelativeLayout) rootView, adContainer,
          gvCulling, ivBack, llAd, llMore, mtvMyTeam, pageIndicator, rlRewardTask, rlTitle,
          rvReward, tvContactService, tvNoReward, tvRule, tvShare);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view even though the binding holds only ints.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
