/*
 * Inflates one invite-apprent price row and holds typed references to its ImageView and six text
 * views, so a row can be filled without repeated lookups. Both inflate overloads return through
 * bind, which resolves the seven children in a fixed order, stops at the first missing one and
 * reports it by resource name; bind alone also serves a row view inflated elsewhere.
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

import com.hz.wzsdk.ui.R;

public final class FragmentInviteApprentPriceItemBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; none of the public fields is the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInviteApprentPriceItemIcon;

  @NonNull
  public final TextView tvInviteApprentPriceItemDetail;

  @NonNull
  public final TextView tvInviteApprentPriceItemPrice;

  @NonNull
  public final TextView tvInviteApprentPriceItemPricetype;

  @NonNull
  public final TextView tvInviteApprentPriceItemTime;

  @NonNull
  public final TextView tvInviteApprentPriceItemUser;

  @NonNull
  public final TextView tvInviteApprentPriceItemUserid;

  private FragmentInviteApprentPriceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInviteApprentPriceItemIcon,
      @NonNull TextView tvInviteApprentPriceItemDetail,
      @NonNull TextView tvInviteApprentPriceItemPrice,
      @NonNull TextView tvInviteApprentPriceItemPricetype,
      @NonNull TextView tvInviteApprentPriceItemTime, @NonNull TextView tvInviteApprentPriceItemUser,
      @NonNull TextView tvInviteApprentPriceItemUserid) {
    this.rootView = rootView;
    this.ivInviteApprentPriceItemIcon = ivInviteApprentPriceItemIcon;
    this.tvInviteApprentPriceItemDetail = tvInviteApprentPriceItemDetail;
    this.tvInviteApprentPriceItemPrice = tvInviteApprentPriceItemPrice;
    this.tvInviteApprentPriceItemPricetype = tvInviteApprentPriceItemPricetype;
    this.tvInviteApprentPriceItemTime = tvInviteApprentPriceItemTime;
    this.tvInviteApprentPriceItemUser = tvInviteApprentPriceItemUser;
    this.tvInviteApprentPriceItemUserid = tvInviteApprentPriceItemUserid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteApprentPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root layout params from the layout file are dropped and the
    // row stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteApprentPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row layout params suited to that parent without
    // attaching it; only attachToParent true triggers addView, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_invite_apprent_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteApprentPriceItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The seven lookups run in the order the fields are declared; each overwrites id first, so a
      // break always reports the view whose search just failed.
      id = R.id.iv_invite_apprent_price_item_icon;
      ImageView ivInviteApprentPriceItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteApprentPriceItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_invite_apprent_price_item_detail;
      TextView tvInviteApprentPriceItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentPriceItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_invite_apprent_price_item_price;
      TextView tvInviteApprentPriceItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentPriceItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_invite_apprent_price_item_pricetype;
      // Example: if the pricetype view is absent but icon, detail and price are present, three
      // lookups succeed, the fourth breaks with id equal to
      // R.id.tv_invite_apprent_price_item_pricetype, and time, user and userid are never searched.
      TextView tvInviteApprentPriceItemPricetype = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentPriceItemPricetype == null) {
        break missingId;
      }

      id = R.id.tv_invite_apprent_price_item_time;
      TextView tvInviteApprentPriceItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentPriceItemTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_apprent_price_item_user;
      TextView tvInviteApprentPriceItemUser = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentPriceItemUser == null) {
        break missingId;
      }

      id = R.id.tv_invite_apprent_price_item_userid;
      TextView tvInviteApprentPriceItemUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentPriceItemUserid == null) {
        break missingId;
      }

      // The root cast sits after every lookup, so a missing child is reported before a wrong root
      // type, which throws ClassCastException here.
      return new FragmentInviteApprentPriceItemBinding((RelativeLayout) rootView,
          ivInviteApprentPriceItemIcon, tvInviteApprentPriceItemDetail,
          tvInviteApprentPriceItemPrice, tvInviteApprentPriceItemPricetype,
          tvInviteApprentPriceItemTime, tvInviteApprentPriceItemUser,
          tvInviteApprentPriceItemUserid);
    }
    // getResourceName yields the package:id/name form of the failed id, and the
    // NullPointerException carrying it is the only failure bind signals for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
