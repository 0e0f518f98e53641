/*
 * Binds the layout_product_dynamic_item layout and exposes its MultipleTextView and two TextViews
 * as public final fields over a RelativeLayout root. inflate creates the tree and optionally
 * attaches it. bind then looks up the three ids and either returns the binding or throws, naming
 * the first missing one.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutProductDynamicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultipleTextView tvDynamic;

  @NonNull
  public final TextView tvGongxi;

  @NonNull
  public final TextView tvTime;

  private LayoutProductDynamicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MultipleTextView tvDynamic, @NonNull TextView tvGongxi, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvDynamic = tvDynamic;
    this.tvGongxi = tvGongxi;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; callers add getRoot() to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDynamicItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so on a break it names the missing one.
    int id;
    // Order is tv_dynamic, tv_gongxi, tv_time; if both tv_gongxi and tv_time are missing, only
    // tv_gongxi is reported, because the block is left at its null check.
    missingId: {
      id = R.id.tv_dynamic;
      MultipleTextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_gongxi;
      TextView tvGongxi = ViewBindings.findChildViewById(rootView, id);
      if (tvGongxi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutProductDynamicItemBinding((RelativeLayout) rootView, tvDynamic, tvGongxi,
          tvTime);
    }
    // getResourceName turns the int id back into its package:type/entry form, so a missing tv_time
    // gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
