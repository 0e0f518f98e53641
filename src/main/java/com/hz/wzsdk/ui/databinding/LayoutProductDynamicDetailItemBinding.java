/*
 * Binds the layout_product_dynamic_detail_item layout, a RelativeLayout root with two
 * ColourTextViews, an ImageView and a MultipleTextView. Both inflate overloads create the tree and
 * delegate to bind. bind resolves the four ids in order and builds the instance through the
 * private constructor, or throws when one is absent.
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

public final class LayoutProductDynamicDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvNickname;

  @NonNull
  public final ColourTextView ctvTime;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final MultipleTextView tvContent;

  private LayoutProductDynamicDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvNickname, @NonNull ColourTextView ctvTime,
      @NonNull ImageView ivAvatar, @NonNull MultipleTextView tvContent) {
    this.rootView = rootView;
    this.ctvNickname = ctvNickname;
    this.ctvTime = ctvTime;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDynamicDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDynamicDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false in the inflater call so inflate returns this layout's root; parent,
    // if given, only supplies layout params, and addView below attaches only when asked.
    View root = inflater.inflate(R.layout.layout_product_dynamic_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDynamicDetailItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so on a break it names the missing one.
    int id;
    // All four views are required. If iv_avatar is missing, ctv_nickname and ctv_time are found,
    // id is left at R.id.iv_avatar, and tv_content is never searched.
    missingId: {
      id = R.id.ctv_nickname;
      ColourTextView ctvNickname = ViewBindings.findChildViewById(rootView, id);
      if (ctvNickname == null) {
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

      id = R.id.tv_content;
      // If the view with this id is not a MultipleTextView, the assignment throws
      // ClassCastException instead of reaching the null check.
      MultipleTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutProductDynamicDetailItemBinding((RelativeLayout) rootView, ctvNickname,
          ctvTime, ivAvatar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
