/*
 * Binds the rank top layout, a LinearLayout root holding three parallel groups named gold, sliver
 * and bronze. Each group has the same five parts: a RelativeLayout, an avatar ImageView, a name
 * TextView, a MultipleTextView and an AppDownloadButton, which makes fifteen required children.
 * Both inflate methods end in bind, and bind must find all fifteen before the private constructor
 * runs. As a result every public field of a returned binding is non-null.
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

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.ui.R;

public final class LayoutRankBaseTopBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the list item layouts this root is a LinearLayout, and bind casts
   * the bound view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view type below appears as a bronze, gold and sliver triple, declared in that order.
   */
  @NonNull
  public final AppDownloadButton btnBronze;

  @NonNull
  public final AppDownloadButton btnGold;

  @NonNull
  public final AppDownloadButton btnSliver;

  @NonNull
  public final TextView ctvBronzeName;

  @NonNull
  public final TextView ctvGoldName;

  @NonNull
  public final TextView ctvSliverName;

  @NonNull
  public final ImageView ivBronzeAvatar;

  @NonNull
  public final ImageView ivGoldAvatar;

  @NonNull
  public final ImageView ivSliverAvatar;

  @NonNull
  public final MultipleTextView mtvBronzeMoney;

  @NonNull
  public final MultipleTextView mtvGoldMoney;

  @NonNull
  public final MultipleTextView mtvSliverMoney;

  @NonNull
  public final RelativeLayout rlBronze;

  @NonNull
  public final RelativeLayout rlGold;

  @NonNull
  public final RelativeLayout rlSliver;

  /**
   * Takes the root and fifteen children in field order, and bind passes them by position. Swapping
   * two arguments of the same type would still compile but would bind the wrong group's view.
   */
  private LayoutRankBaseTopBinding(@NonNull LinearLayout rootView,
      @NonNull AppDownloadButton btnBronze, @NonNull AppDownloadButton btnGold,
      @NonNull AppDownloadButton btnSliver, @NonNull TextView ctvBronzeName,
      @NonNull TextView ctvGoldName, @NonNull TextView ctvSliverName,
      @NonNull ImageView ivBronzeAvatar, @NonNull ImageView ivGoldAvatar,
      @NonNull ImageView ivSliverAvatar, @NonNull MultipleTextView mtvBronzeMoney,
      @NonNull MultipleTextView mtvGoldMoney, @NonNull MultipleTextView mtvSliverMoney,
      @NonNull RelativeLayout rlBronze, @NonNull RelativeLayout rlGold,
      @NonNull RelativeLayout rlSliver) {
    // Plain assignment; the views arrive already checked by bind.
    this.rootView = rootView;
    this.btnBronze = btnBronze;
    this.btnGold = btnGold;
    this.btnSliver = btnSliver;
    this.ctvBronzeName = ctvBronzeName;
    this.ctvGoldName = ctvGoldName;
    this.ctvSliverName = ctvSliverName;
    this.ivBronzeAvatar = ivBronzeAvatar;
    this.ivGoldAvatar = ivGoldAvatar;
    this.ivSliverAvatar = ivSliverAvatar;
    this.mtvBronzeMoney = mtvBronzeMoney;
    this.mtvGoldMoney = mtvGoldMoney;
    this.mtvSliverMoney = mtvSliverMoney;
    this.rlBronze = rlBronze;
    this.rlGold = rlGold;
    this.rlSliver = rlSliver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankBaseTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankBaseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rank_base_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankBaseTopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run by view type (buttons, names, avatars, money views, containers), with bronze,
    // gold, sliver inside each type. For example, if both rl_gold and btn_sliver are missing,
    // btn_sliver is checked first, so the error names btn_sliver and rl_gold is never reached.
    missingId: {
      id = R.id.btn_bronze;
      AppDownloadButton btnBronze = ViewBindings.findChildViewById(rootView, id);
      if (btnBronze == null) {
        break missingId;
      }

      id = R.id.btn_gold;
      AppDownloadButton btnGold = ViewBindings.findChildViewById(rootView, id);
      if (btnGold == null) {
        break missingId;
      }

      id = R.id.btn_sliver;
      AppDownloadButton btnSliver = ViewBindings.findChildViewById(rootView, id);
      if (btnSliver == null) {
        break missingId;
      }

      id = R.id.ctv_bronze_name;
      TextView ctvBronzeName = ViewBindings.findChildViewById(rootView, id);
      if (ctvBronzeName == null) {
        break missingId;
      }

      id = R.id.ctv_gold_name;
      TextView ctvGoldName = ViewBindings.findChildViewById(rootView, id);
      if (ctvGoldName == null) {
        break missingId;
      }

      id = R.id.ctv_sliver_name;
      TextView ctvSliverName = ViewBindings.findChildViewById(rootView, id);
      if (ctvSliverName == null) {
        break missingId;
      }

      id = R.id.iv_bronze_avatar;
      ImageView ivBronzeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBronzeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gold_avatar;
      ImageView ivGoldAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sliver_avatar;
      ImageView ivSliverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSliverAvatar == null) {
        break missingId;
      }

      // The money views use the MultipleTextView type, so the field type must match whatever class
      // the layout declares under these ids.
      id = R.id.mtv_bronze_money;
      MultipleTextView mtvBronzeMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvBronzeMoney == null) {
        break missingId;
      }

      id = R.id.mtv_gold_money;
      MultipleTextView mtvGoldMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvGoldMoney == null) {
        break missingId;
      }

      id = R.id.mtv_sliver_money;
      MultipleTextView mtvSliverMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvSliverMoney == null) {
        break missingId;
      }

      // The containers come last, so a layout missing only one of them still runs all twelve
      // earlier lookups before failing.
      id = R.id.rl_bronze;
      RelativeLayout rlBronze = ViewBindings.findChildViewById(rootView, id);
      if (rlBronze == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      id = R.id.rl_sliver;
      RelativeLayout rlSliver = ViewBindings.findChildViewById(rootView, id);
      if (rlSliver == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; a RelativeLayout or other root throws
      // ClassCastException here.
      return new LayoutRankBaseTopBinding((LinearLayout) rootView, btnBronze, btnGold, btnSliver,
          ctvBronzeName, ctvGoldName, ctvSliverName, ivBronzeAvatar, ivGoldAvatar, ivSliverAvatar,
          mtvBronzeMoney, mtvGoldMoney, mtvSliverMoney, rlBronze, rlGold, rlSliver);
    }
    // Turns the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
