/*
 * Wraps an inflated withdrawal record row in a holder. Its RelativeLayout root holds a name text,
 * an icon image, a status text, a tips image, and texts for amount, fee, time and a second tip.
 * Inflating goes through the two-argument-free inflate to the three-argument one and then to bind.
 * Callers with a row already inflated, such as a recycled item view, call bind directly. bind
 * checks all eight children before the private constructor runs, so each public field is set once
 * and is never null.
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
import com.hz.wzsdk.ui.R;

public final class LayoutWithdrawalRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView ivStatus;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips2;

  /**
   * Private, so bind is the only way in, and it reaches this constructor only after every lookup
   * has succeeded.
   */
  private LayoutWithdrawalRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvName, @NonNull ImageView ivIcon, @NonNull TextView ivStatus,
      @NonNull ImageView ivTips, @NonNull TextView tvAmount, @NonNull TextView tvFee,
      @NonNull TextView tvTime, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.ctvName = ctvName;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.ivTips = ivTips;
    this.tvAmount = tvAmount;
    this.tvFee = tvFee;
    this.tvTime = tvTime;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent, when given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_withdrawal_record_item, parent, false);
    // Attaching by hand keeps bind working on the row itself rather than on the parent, which is
    // what inflate would return if it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalRecordItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Each step sets id before searching, so a break reports the right view. Checks run in this
      // order and stop at the first gap: with both tv_fee and tv_time absent, only tv_fee is
      // reported.
      id = R.id.ctv_name;
      ColourTextView ctvName = ViewBindings.findChildViewById(rootView, id);
      if (ctvName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      TextView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found. A root of another class that has
      // every child still throws a ClassCastException here.
      return new LayoutWithdrawalRecordItemBinding((RelativeLayout) rootView, ctvName, ivIcon,
          ivStatus, ivTips, tvAmount, tvFee, tvTime, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
