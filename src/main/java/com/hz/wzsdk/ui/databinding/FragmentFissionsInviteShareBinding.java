/*
 * Binds the fragment_fissions_invite_share layout, rooted at a NestedScrollView, to thirteen typed
 * child views, among them image views, two RelativeLayouts, a LinearLayout, a MultipleTextView and
 * several text views. inflate loads the layout and hands its root to bind. bind finds each child
 * by id in a fixed order and calls the private constructor only once all thirteen exist. A
 * returned instance therefore has every field set, and an absent child stops binding with a
 * NullPointerException that names the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteShareBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is private and typed as NestedScrollView. getRoot() returns
   * it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivShareStep;

  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAppName;

  /**
   * Typed as MultipleTextView, not TextView, so bind's lookup for tv_id succeeds only if that view
   * is of this class. A plain TextView there would fail at the assignment with ClassCastException.
   */
  @NonNull
  public final MultipleTextView tvId;

  @NonNull
  public final TextView tvQqShare;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvUrlShare;

  @NonNull
  public final TextView tvWxShare;

  private FragmentFissionsInviteShareBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivBack, @NonNull ImageView ivQrcode,
      @NonNull ImageView ivShareStep, @NonNull RelativeLayout line1, @NonNull LinearLayout llShare,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvAppName,
      @NonNull MultipleTextView tvId, @NonNull TextView tvQqShare, @NonNull TextView tvSaveImage,
      @NonNull TextView tvUrlShare, @NonNull TextView tvWxShare) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.ivShareStep = ivShareStep;
    this.line1 = line1;
    this.llShare = llShare;
    this.rlContent = rlContent;
    this.tvAppName = tvAppName;
    this.tvId = tvId;
    this.tvQqShare = tvQqShare;
    this.tvSaveImage = tvSaveImage;
    this.tvUrlShare = tvUrlShare;
    this.tvWxShare = tvWxShare;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root itself. addView then attaches it only on request, and needs a
    // non-null parent when it does.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All thirteen checks follow the same pattern: id is assigned first, the view is looked up,
      // and a null result jumps past the constructor with id naming that view. If iv_qrcode were
      // absent, the first two lookups pass, the third sets id to R.id.iv_qrcode and breaks, and
      // the remaining ten are never searched.
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share_step;
      ImageView ivShareStep = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStep == null) {
        break missingId;
      }

      id = R.id.line1;
      RelativeLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      MultipleTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_qq_share;
      TextView tvQqShare = ViewBindings.findChildViewById(rootView, id);
      if (tvQqShare == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_url_share;
      TextView tvUrlShare = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlShare == null) {
        break missingId;
      }

      id = R.id.tv_wx_share;
      TextView tvWxShare = ViewBindings.findChildViewById(rootView, id);
      if (tvWxShare == null) {
        break missingId;
      }

      // Reachable only after every lookup returned a view. The root cast to NestedScrollView
      // throws ClassCastException for any other root type.
      return new FragmentFissionsInviteShareBinding((NestedScrollView) rootView, ivAppIcon, ivBack,
          ivQrcode, ivShareStep, line1, llShare, rlContent, tvAppName, tvId, tvQqShare, tvSaveImage,
          tvUrlShare, tvWxShare);
    }
    // Turns the numeric id into its package:id/entry name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
