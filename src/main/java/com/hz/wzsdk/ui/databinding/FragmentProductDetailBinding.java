/*
 * Binds the fragment_product_detail layout, which holds an app bar with a collapsing toolbar, a
 * nested scroll view, a download button, collect and share rows with reward texts, and several
 * images. inflate creates the tree and calls bind. bind resolves all fifteen child views in a
 * fixed order and returns a binding only when every one is found. On the first lookup that fails,
 * it throws and names that ID, so later IDs are not checked.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.ui.R;

public final class FragmentProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout aaaBarLa;

  @NonNull
  public final AppDownloadButton adbProductDown;

  @NonNull
  public final CollapsingToolbarLayout ctlBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final NestedScrollView nsvProductDetail;

  @NonNull
  public final RelativeLayout rlCollect;

  @NonNull
  public final RelativeLayout rlShare;

  /**
   * This is the platform android.widget.Toolbar, so the view with ID tool_bar must be that class
   * or a subclass. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ColourTextView tvCollect;

  @NonNull
  public final TextView tvCollectReward;

  @NonNull
  public final TextView tvShareReward;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument was found. Arguments must stay
   * in the same order as the call in bind. Neighbours share types (four ImageViews, two
   * RelativeLayouts, three TextViews), so a swap would still compile but bind the wrong views.
   */
  private FragmentProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout aaaBarLa, @NonNull AppDownloadButton adbProductDown,
      @NonNull CollapsingToolbarLayout ctlBar, @NonNull ImageView ivBack, @NonNull ImageView ivBig,
      @NonNull ImageView ivCollect, @NonNull ImageView ivKefu,
      @NonNull NestedScrollView nsvProductDetail, @NonNull RelativeLayout rlCollect,
      @NonNull RelativeLayout rlShare, @NonNull Toolbar toolBar, @NonNull ColourTextView tvCollect,
      @NonNull TextView tvCollectReward, @NonNull TextView tvShareReward,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aaaBarLa = aaaBarLa;
    this.adbProductDown = adbProductDown;
    this.ctlBar = ctlBar;
    this.ivBack = ivBack;
    this.ivBig = ivBig;
    this.ivCollect = ivCollect;
    this.ivKefu = ivKefu;
    this.nsvProductDetail = nsvProductDetail;
    this.rlCollect = rlCollect;
    this.rlShare = rlShare;
    this.toolBar = toolBar;
    this.tvCollect = tvCollect;
    this.tvCollectReward = tvCollectReward;
    this.tvShareReward = tvShareReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks out of this block with that
    // ID kept. For example, if everything up to iv_collect is present but iv_kefu is absent, the
    // loop stops there and the message names iv_kefu.
    missingId: {
      id = R.id.aaa_bar_la;
      // The lookup is generic, so a view with this ID of an unrelated class fails with
      // ClassCastException rather than returning null.
      AppBarLayout aaaBarLa = ViewBindings.findChildViewById(rootView, id);
      if (aaaBarLa == null) {
        break missingId;
      }

      id = R.id.adb_product_down;
      AppDownloadButton adbProductDown = ViewBindings.findChildViewById(rootView, id);
      if (adbProductDown == null) {
        break missingId;
      }

      id = R.id.ctl_bar;
      CollapsingToolbarLayout ctlBar = ViewBindings.findChildViewById(rootView, id);
      if (ctlBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.nsv_product_detail;
      NestedScrollView nsvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (nsvProductDetail == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      ColourTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_reward;
      TextView tvCollectReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectReward == null) {
        break missingId;
      }

      id = R.id.tv_share_reward;
      TextView tvShareReward = ViewBindings.findChildViewById(rootView, id);
      if (tvShareReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null. The cast requires the layout root to
      // be a LinearLayout.
      return new FragmentProductDetailBinding((LinearLayout) rootView, aaaBarLa, adbProductDown,
          ctlBar, ivBack, ivBig, ivCollect, ivKefu, nsvProductDetail, rlCollect, rlShare, toolBar,
          tvCollect, tvCollectReward, tvShareReward, tvTitle);
    }
    // Runs only after a break. getResourceName yields the package:type/entry form, so the
    // exception text identifies the view by its resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
