/*
 * Binds the layout_product_detail_info layout, whose root must be a RelativeLayout, to eleven
 * required child views: five ColourTextViews, two ImageViews, two TextViews, a ThreeAvatarView and
 * a TagListView. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. An instance therefore exists only once all eleven ids have been found under the
 * root, and a missing view stops construction with a NullPointerException naming that id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.core.ui.view.ThreeAvatarView;
import com.hz.wzsdk.ui.R;

public final class LayoutProductDetailInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvAmount;

  @NonNull
  public final ColourTextView ctvAppName;

  @NonNull
  public final ColourTextView ctvDesc;

  @NonNull
  public final ColourTextView ctvHot;

  @NonNull
  public final ColourTextView ctvScore;

  @NonNull
  public final ImageView ivDetailIcon;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ThreeAvatarView threeAvatar;

  @NonNull
  public final TagListView tlvTags;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  /**
   * Stores the arguments unchanged; it runs only from bind, after each argument has been checked
   * for null.
   */
  private LayoutProductDetailInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvAmount, @NonNull ColourTextView ctvAppName,
      @NonNull ColourTextView ctvDesc, @NonNull ColourTextView ctvHot,
      @NonNull ColourTextView ctvScore, @NonNull ImageView ivDetailIcon, @NonNull ImageView ivStar,
      @NonNull ThreeAvatarView threeAvatar, @NonNull TagListView tlvTags, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.ctvAmount = ctvAmount;
    this.ctvAppName = ctvAppName;
    this.ctvDesc = ctvDesc;
    this.ctvHot = ctvHot;
    this.ctvScore = ctvScore;
    this.ivDetailIcon = ivDetailIcon;
    this.ivStar = ivStar;
    this.threeAvatar = threeAvatar;
    this.tlvTags = tlvTags;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add getRoot() to
    // a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can give the root layout params from
    // parent yet return the inflated RelativeLayout itself; with attach true it would return
    // parent, and bind would search and cast parent instead.
    View root = inflater.inflate(R.layout.layout_product_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so on a break it names the missing one.
    int id;
    // Each step overwrites id before its lookup. For example, if tlv_tags is absent, ctv_amount
    // through three_avatar succeed, id is R.id.tlv_tags at the break, and the message names
    // tlv_tags; tv_tag1 and tv_tag2 are never looked up.
    missingId: {
      id = R.id.ctv_amount;
      ColourTextView ctvAmount = ViewBindings.findChildViewById(rootView, id);
      if (ctvAmount == null) {
        break missingId;
      }

      id = R.id.ctv_app_name;
      ColourTextView ctvAppName = ViewBindings.findChildViewById(rootView, id);
      if (ctvAppName == null) {
        break missingId;
      }

      id = R.id.ctv_desc;
      ColourTextView ctvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ctvDesc == null) {
        break missingId;
      }

      id = R.id.ctv_hot;
      ColourTextView ctvHot = ViewBindings.findChildViewById(rootView, id);
      if (ctvHot == null) {
        break missingId;
      }

      id = R.id.ctv_score;
      ColourTextView ctvScore = ViewBindings.findChildViewById(rootView, id);
      if (ctvScore == null) {
        break missingId;
      }

      id = R.id.iv_detail_icon;
      ImageView ivDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.three_avatar;
      ThreeAvatarView threeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (threeAvatar == null) {
        break missingId;
      }

      id = R.id.tlv_tags;
      TagListView tlvTags = ViewBindings.findChildViewById(rootView, id);
      if (tlvTags == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // Casts the root to match getRoot's return type; a bound view that is not a RelativeLayout
      // throws ClassCastException here, after all lookups have passed.
      return new LayoutProductDetailInfoBinding((RelativeLayout) rootView, ctvAmount, ctvAppName,
          ctvDesc, ctvHot, ctvScore, ivDetailIcon, ivStar, threeAvatar, tlvTags, tvTag1, tvTag2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
