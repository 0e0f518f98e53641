/*
 * Binds R.layout.layout_invite_red_reward. inflate builds the tree, and bind finds a RecyclerView,
 * a LinearLayout and a PageIndicatorView below the RelativeLayout root, storing them in public
 * final fields. bind returns only when all three are present; otherwise it throws, naming the
 * first missing id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.ui.R;

public final class LayoutInviteRedRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cgvInviteRedRewardList;

  @NonNull
  public final LinearLayout llInviteRedRewardBody;

  @NonNull
  public final PageIndicatorView pageIndicator;

  private LayoutInviteRedRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cgvInviteRedRewardList, @NonNull LinearLayout llInviteRedRewardBody,
      @NonNull PageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.cgvInviteRedRewardList = cgvInviteRedRewardList;
    this.llInviteRedRewardBody = llInviteRedRewardBody;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteRedRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteRedRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_invite_red_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteRedRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup leaves id at that view's id and breaks out. For example, if page_indicator is
    // absent, the first two lookups pass and the message names R.id.page_indicator.
    missingId: {
      id = R.id.cgv_invite_red_reward_list;
      // The found view must be a RecyclerView; a view of another class with this id throws
      // ClassCastException at this assignment.
      RecyclerView cgvInviteRedRewardList = ViewBindings.findChildViewById(rootView, id);
      if (cgvInviteRedRewardList == null) {
        break missingId;
      }

      id = R.id.ll_invite_red_reward_body;
      LinearLayout llInviteRedRewardBody = ViewBindings.findChildViewById(rootView, id);
      if (llInviteRedRewardBody == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutInviteRedRewardBinding((RelativeLayout) rootView, cgvInviteRedRewardList,
          llInviteRedRewardBody, pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
