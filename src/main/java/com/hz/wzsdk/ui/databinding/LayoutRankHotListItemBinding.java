/*
 * Binds the hot rank list item layout: a RelativeLayout root with nine required children. These
 * include an AppDownloadButton, three ColourTextViews, a ThreeAvatarView, a TagListView, an icon
 * ImageView, a LinearLayout and an inner RelativeLayout. Callers use either inflate method, both
 * of which end in bind, or call bind on a view they already hold. bind checks each child in field
 * order and throws on the first one missing. Only when all nine are found does the private
 * constructor build the binding, so its fields are never null.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.core.ui.view.ThreeAvatarView;
import com.hz.wzsdk.ui.R;

public final class LayoutRankHotListItemBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppDownloadButton adBtnDown;

  @NonNull
  public final ColourTextView ctvAppName;

  @NonNull
  public final ColourTextView ctvHot;

  @NonNull
  public final ColourTextView ctvId;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final ImageView rivAppIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ThreeAvatarView threeAvatar;

  @NonNull
  public final TagListView tlvTags;

  /**
   * Parameters follow field order, and bind passes them by position. The three ColourTextViews
   * share a type, so mixing up their order would compile but bind the wrong views.
   */
  private LayoutRankHotListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppDownloadButton adBtnDown, @NonNull ColourTextView ctvAppName,
      @NonNull ColourTextView ctvHot, @NonNull ColourTextView ctvId, @NonNull LinearLayout llIndex,
      @NonNull ImageView rivAppIcon, @NonNull RelativeLayout rlContent,
      @NonNull ThreeAvatarView threeAvatar, @NonNull TagListView tlvTags) {
    this.rootView = rootView;
    this.adBtnDown = adBtnDown;
    this.ctvAppName = ctvAppName;
    this.ctvHot = ctvHot;
    this.ctvId = ctvId;
    this.llIndex = llIndex;
    this.rivAppIcon = rivAppIcon;
    this.rlContent = rlContent;
    this.threeAvatar = threeAvatar;
    this.tlvTags = tlvTags;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankHotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankHotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_rank_hot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankHotListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    // For example, if ad_btn_down, ctv_app_name and ctv_hot are found but ctv_id is not, id is
    // left at R.id.ctv_id. The exception then names ctv_id, and ll_index and the later views are
    // never looked up.
    missingId: {
      id = R.id.ad_btn_down;
      AppDownloadButton adBtnDown = ViewBindings.findChildViewById(rootView, id);
      if (adBtnDown == null) {
        break missingId;
      }

      id = R.id.ctv_app_name;
      ColourTextView ctvAppName = ViewBindings.findChildViewById(rootView, id);
      if (ctvAppName == null) {
        break missingId;
      }

      id = R.id.ctv_hot;
      ColourTextView ctvHot = ViewBindings.findChildViewById(rootView, id);
      if (ctvHot == null) {
        break missingId;
      }

      id = R.id.ctv_id;
      ColourTextView ctvId = ViewBindings.findChildViewById(rootView, id);
      if (ctvId == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.riv_app_icon;
      ImageView rivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivAppIcon == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so rl_content must be a descendant; the
      // same id placed on the root itself would be reported missing here.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      // The cast requires the bound view to be a RelativeLayout; otherwise this throws
      // ClassCastException after all nine lookups succeed.
      return new LayoutRankHotListItemBinding((RelativeLayout) rootView, adBtnDown, ctvAppName,
          ctvHot, ctvId, llIndex, rivAppIcon, rlContent, threeAvatar, tlvTags);
    }
    // Converts the id of the first missing view into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
