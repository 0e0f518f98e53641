/*
 * Binds one search result row: a RelativeLayout root with a ColourTextView, an ImageView, a
 * ThreeAvatarView, a TagListView and two TextViews. Both inflate overloads hand the inflated row
 * to bind. bind resolves the six children in a fixed order and calls the private constructor only
 * when all six are found. The final fields keep a binding tied to the row it was built from.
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

public final class LayoutSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvHot;

  @NonNull
  public final ImageView rivAppIcon;

  @NonNull
  public final ThreeAvatarView threeAvatar;

  @NonNull
  public final TagListView tlvTags;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvOperate;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private LayoutSearchResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvHot, @NonNull ImageView rivAppIcon,
      @NonNull ThreeAvatarView threeAvatar, @NonNull TagListView tlvTags,
      @NonNull TextView tvAppName, @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.ctvHot = ctvHot;
    this.rivAppIcon = rivAppIcon;
    this.threeAvatar = threeAvatar;
    this.tlvTags = tlvTags;
    this.tvAppName = tvAppName;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself, which bind needs. The
    // parent still provides layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing child. For
    // example, with ctv_hot and riv_app_icon present but three_avatar absent, the message names
    // three_avatar and the remaining lookups never run.
    missingId: {
      id = R.id.ctv_hot;
      ColourTextView ctvHot = ViewBindings.findChildViewById(rootView, id);
      if (ctvHot == null) {
        break missingId;
      }

      id = R.id.riv_app_icon;
      ImageView rivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivAppIcon == null) {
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

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new LayoutSearchResultItemBinding((RelativeLayout) rootView, ctvHot, rivAppIcon,
          threeAvatar, tlvTags, tvAppName, tvOperate);
    }
    // Only the first missing child is reported, even when later children are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
