/*
 * Holds references to the views of the product list item layout: a RelativeLayout root and eight
 * required children, among them an AppDownloadButton, a TagListView, an icon ImageView and four
 * TextViews. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks up each child
 * once and throws on the first one it cannot find. It calls the private constructor only after all
 * eight are found, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;

public final class LayoutProductListItemBinding implements ViewBinding {
  /**
   * The view handed to bind, kept only so getRoot can return it; every public field below was
   * found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppDownloadButton adBtnDown;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TagListView rcvTags;

  @NonNull
  public final ImageView rivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTotalReward;

  /**
   * Private so that bind is the only way to build a binding; it stores the views as given and
   * checks nothing itself.
   */
  private LayoutProductListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppDownloadButton adBtnDown, @NonNull LinearLayout llTags,
      @NonNull TagListView rcvTags, @NonNull ImageView rivAppIcon, @NonNull TextView tvAppName,
      @NonNull TextView tvBrief, @NonNull TextView tvBtn, @NonNull TextView tvTotalReward) {
    this.rootView = rootView;
    this.adBtnDown = adBtnDown;
    this.llTags = llTags;
    this.rcvTags = rcvTags;
    this.rivAppIcon = rivAppIcon;
    this.tvAppName = tvAppName;
    this.tvBrief = tvBrief;
    this.tvBtn = tvBtn;
    this.tvTotalReward = tvTotalReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attach is
    // always false here. Attaching happens by hand below, so the view handed to bind is the item
    // root and not the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    // For example, if ad_btn_down is found but ll_tags is not, id still holds R.id.ll_tags when
    // the break runs, so the message names ll_tags and the six later lookups are never tried.
    missingId: {
      id = R.id.ad_btn_down;
      AppDownloadButton adBtnDown = ViewBindings.findChildViewById(rootView, id);
      if (adBtnDown == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rcv_tags;
      TagListView rcvTags = ViewBindings.findChildViewById(rootView, id);
      if (rcvTags == null) {
        break missingId;
      }

      id = R.id.riv_app_icon;
      ImageView rivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_total_reward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout; any other type throws
      // ClassCastException here, after all eight lookups have already passed.
      return new LayoutProductListItemBinding((RelativeLayout) rootView, adBtnDown, llTags,
          rcvTags, rivAppIcon, tvAppName, tvBrief, tvBtn, tvTotalReward);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
