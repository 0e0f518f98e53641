/*
 * Wraps the invite-details container layout so callers get typed references to its twelve child
 * views and the root LinearLayout. Both inflate overloads inflate
 * R.layout.fragment_invite_details_container and pass the root to bind. bind looks up each child
 * by id in a fixed order and builds the instance only when every lookup succeeds. The first
 * missing child ends the search and raises a NullPointerException naming that id, so a returned
 * binding never holds a null view.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;

public final class FragmentInviteDetailsContainerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the incoming view to LinearLayout, so a
   * layout root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoFriend;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final NoScrollViewPager nsViewPager;

  @NonNull
  public final RelativeLayout rlChild;

  @NonNull
  public final RelativeLayout rlForHide;

  @NonNull
  public final RelativeLayout rlProfitMain;

  @NonNull
  public final RollingMultipleTextView rmtAll;

  @NonNull
  public final RollingMultipleTextView rmtNoActivated;

  @NonNull
  public final RollingMultipleTextView rmtProfit;

  @NonNull
  public final SwitchButton sbTab;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView tvInviteFriend;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every public field
   * is non-null by the time a caller sees it.
   */
  private FragmentInviteDetailsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoFriend, @NonNull LinearLayout llNum,
      @NonNull NoScrollViewPager nsViewPager, @NonNull RelativeLayout rlChild,
      @NonNull RelativeLayout rlForHide, @NonNull RelativeLayout rlProfitMain,
      @NonNull RollingMultipleTextView rmtAll, @NonNull RollingMultipleTextView rmtNoActivated,
      @NonNull RollingMultipleTextView rmtProfit, @NonNull SwitchButton sbTab,
      @NonNull CustomToolBar toolBar, @NonNull TextView tvInviteFriend) {
    this.rootView = rootView;
    this.llNoFriend = llNoFriend;
    this.llNum = llNum;
    this.nsViewPager = nsViewPager;
    this.rlChild = rlChild;
    this.rlForHide = rlForHide;
    this.rlProfitMain = rlProfitMain;
    this.rmtAll = rmtAll;
    this.rmtNoActivated = rmtNoActivated;
    this.rmtProfit = rmtProfit;
    this.sbTab = sbTab;
    this.toolBar = toolBar;
    this.tvInviteFriend = tvInviteFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteDetailsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself rather than
    // the parent. The parent is still passed so it can supply LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_invite_details_container, parent, false);
    // Attachment is done by hand, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteDetailsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit: any break skips the constructor and falls to the
    // error path, with id still holding the lookup that failed. For example, if ll_num is absent,
    // id equals R.id.ll_num when the block exits, even though ll_no_friend was found.
    missingId: {
      id = R.id.ll_no_friend;
      LinearLayout llNoFriend = ViewBindings.findChildViewById(rootView, id);
      if (llNoFriend == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ns_view_pager;
      NoScrollViewPager nsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (nsViewPager == null) {
        break missingId;
      }

      id = R.id.rl_child;
      RelativeLayout rlChild = ViewBindings.findChildViewById(rootView, id);
      if (rlChild == null) {
        break missingId;
      }

      id = R.id.rl_for_hide;
      RelativeLayout rlForHide = ViewBindings.findChildViewById(rootView, id);
      if (rlForHide == null) {
        break missingId;
      }

      id = R.id.rl_profit_main;
      RelativeLayout rlProfitMain = ViewBindings.findChildViewById(rootView, id);
      if (rlProfitMain == null) {
        break missingId;
      }

      id = R.id.rmt_all;
      RollingMultipleTextView rmtAll = ViewBindings.findChildViewById(rootView, id);
      if (rmtAll == null) {
        break missingId;
      }

      id = R.id.rmt_no_activated;
      RollingMultipleTextView rmtNoActivated = ViewBindings.findChildViewById(rootView, id);
      if (rmtNoActivated == null) {
        break missingId;
      }

      id = R.id.rmt_profit;
      RollingMultipleTextView rmtProfit = ViewBindings.findChildViewById(rootView, id);
      if (rmtProfit == null) {
        break missingId;
      }

      id = R.id.sb_tab;
      SwitchButton sbTab = ViewBindings.findChildViewById(rootView, id);
      if (sbTab == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast requires the layout root
      // to be a LinearLayout.
      return new FragmentInviteDetailsContainerBinding((LinearLayout) rootView, llNoFriend, llNum,
          nsViewPager, rlChild, rlForHide, rlProfitMain, rmtAll, rmtNoActivated, rmtProfit, sbTab,
          toolBar, tvInviteFriend);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
