/*
 * Binds the user dynamic item layout by inflating it or wrapping an existing root, then resolves
 * nine child views into public final fields: three ColourTextViews, two ImageViews, two
 * MultipleTextViews and two RelativeLayouts. Both inflate methods finish in bind, and bind is the
 * only caller of the private constructor, so a returned binding always has every field set. A
 * missing child aborts with a NullPointerException naming that id, and a root that is not a
 * RelativeLayout fails the cast.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutUserDynamicItemBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot exposes it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvIconName;

  @NonNull
  public final ColourTextView ctvName;

  @NonNull
  public final ColourTextView ctvTime;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MultipleTextView mtvDesc;

  @NonNull
  public final MultipleTextView mtvId;

  @NonNull
  public final RelativeLayout rlBrief;

  @NonNull
  public final RelativeLayout rlProduct;

  private LayoutUserDynamicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvIconName, @NonNull ColourTextView ctvName,
      @NonNull ColourTextView ctvTime, @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon,
      @NonNull MultipleTextView mtvDesc, @NonNull MultipleTextView mtvId,
      @NonNull RelativeLayout rlBrief, @NonNull RelativeLayout rlProduct) {
    this.rootView = rootView;
    this.ctvIconName = ctvIconName;
    this.ctvName = ctvName;
    this.ctvTime = ctvTime;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.mtvDesc = mtvDesc;
    this.mtvId = mtvId;
    this.rlBrief = rlBrief;
    this.rlProduct = rlProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can apply its layout params; attachToParent decides
    // attachment below, and true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_user_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserDynamicItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in the fixed order shown, from ctv_icon_name to rl_product, and stop at the first
    // null; if both iv_avatar and mtv_id are missing only iv_avatar is reported, so fixing a
    // layout may reveal further missing ids one at a time.
    missingId: {
      id = R.id.ctv_icon_name;
      ColourTextView ctvIconName = ViewBindings.findChildViewById(rootView, id);
      if (ctvIconName == null) {
        break missingId;
      }

      id = R.id.ctv_name;
      ColourTextView ctvName = ViewBindings.findChildViewById(rootView, id);
      if (ctvName == null) {
        break missingId;
      }

      id = R.id.ctv_time;
      ColourTextView ctvTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvTime == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mtv_desc;
      MultipleTextView mtvDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtvDesc == null) {
        break missingId;
      }

      id = R.id.mtv_id;
      MultipleTextView mtvId = ViewBindings.findChildViewById(rootView, id);
      if (mtvId == null) {
        break missingId;
      }

      id = R.id.rl_brief;
      RelativeLayout rlBrief = ViewBindings.findChildViewById(rootView, id);
      if (rlBrief == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      // The root's type is unchecked until here: a root of another view type passes every lookup
      // and then throws ClassCastException.
      return new LayoutUserDynamicItemBinding((RelativeLayout) rootView, ctvIconName, ctvName,
          ctvTime, ivAvatar, ivIcon, mtvDesc, mtvId, rlBrief, rlProduct);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
