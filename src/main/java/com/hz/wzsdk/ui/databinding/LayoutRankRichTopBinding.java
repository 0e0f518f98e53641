/*
 * Holds references to the views of the rank top layout, which has three parallel entries, gold,
 * sliver and bronze. Each entry has a frame, a linear container, an avatar image, a name text and
 * three MultipleTextViews for id, money and money1. Either inflate overload inflates the layout
 * without attaching it, adds it to the parent if asked, and passes the root to bind. bind looks up
 * all twenty-one children by ID and then either builds the binding or throws with the resource
 * name of the first one missing, so a constructed binding never holds a null view.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutRankRichTopBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind; unlike the list item bindings, no child field
   * points at this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each group of fields comes in gold, sliver and bronze variants, which bind finds under
   * matching IDs such as fl_gold and fl_sliver.
   */
  @NonNull
  public final FrameLayout flBronze;

  @NonNull
  public final FrameLayout flGold;

  @NonNull
  public final FrameLayout flSliver;

  /**
   * Linear containers per entry, one level apart from the frames; bind looks up both kinds
   * separately, so both IDs must exist in the layout.
   */
  @NonNull
  public final LinearLayout llBronze;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final LinearLayout llSliver;

  /**
   * Three MultipleTextView fields per entry; the money1 fields are separate views with their own
   * IDs ending in money1, not aliases of the money fields.
   */
  @NonNull
  public final MultipleTextView mtvBronzeId;

  @NonNull
  public final MultipleTextView mtvBronzeMoney;

  @NonNull
  public final MultipleTextView mtvBronzeMoney1;

  @NonNull
  public final MultipleTextView mtvGoldId;

  @NonNull
  public final MultipleTextView mtvGoldMoney;

  @NonNull
  public final MultipleTextView mtvGoldMoney1;

  @NonNull
  public final MultipleTextView mtvSliverId;

  @NonNull
  public final MultipleTextView mtvSliverMoney;

  @NonNull
  public final MultipleTextView mtvSliverMoney1;

  /**
   * Avatar images per entry, typed as plain ImageView, so any ImageView subclass placed in the
   * layout under these IDs binds here.
   */
  @NonNull
  public final ImageView rivBronzeAvatar;

  @NonNull
  public final ImageView rivGoldAvatar;

  @NonNull
  public final ImageView rivSliverAvatar;

  /**
   * Name texts per entry, found under tv_gold_name, tv_sliver_name and tv_bronze_name.
   */
  @NonNull
  public final TextView tvBronzeName;

  @NonNull
  public final TextView tvGoldName;

  @NonNull
  public final TextView tvSliverName;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * fields are declared.
   */
  private LayoutRankRichTopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBronze,
      @NonNull FrameLayout flGold, @NonNull FrameLayout flSliver, @NonNull LinearLayout llBronze,
      @NonNull LinearLayout llGold, @NonNull LinearLayout llSliver,
      @NonNull MultipleTextView mtvBronzeId, @NonNull MultipleTextView mtvBronzeMoney,
      @NonNull MultipleTextView mtvBronzeMoney1, @NonNull MultipleTextView mtvGoldId,
      @NonNull MultipleTextView mtvGoldMoney, @NonNull MultipleTextView mtvGoldMoney1,
      @NonNull MultipleTextView mtvSliverId, @NonNull MultipleTextView mtvSliverMoney,
      @NonNull MultipleTextView mtvSliverMoney1, @NonNull ImageView rivBronzeAvatar,
      @NonNull ImageView rivGoldAvatar, @NonNull ImageView rivSliverAvatar,
      @NonNull TextView tvBronzeName, @NonNull TextView tvGoldName,
      @NonNull TextView tvSliverName) {
    this.rootView = rootView;
    this.flBronze = flBronze;
    this.flGold = flGold;
    this.flSliver = flSliver;
    this.llBronze = llBronze;
    this.llGold = llGold;
    this.llSliver = llSliver;
    this.mtvBronzeId = mtvBronzeId;
    this.mtvBronzeMoney = mtvBronzeMoney;
    this.mtvBronzeMoney1 = mtvBronzeMoney1;
    this.mtvGoldId = mtvGoldId;
    this.mtvGoldMoney = mtvGoldMoney;
    this.mtvGoldMoney1 = mtvGoldMoney1;
    this.mtvSliverId = mtvSliverId;
    this.mtvSliverMoney = mtvSliverMoney;
    this.mtvSliverMoney1 = mtvSliverMoney1;
    this.rivBronzeAvatar = rivBronzeAvatar;
    this.rivGoldAvatar = rivGoldAvatar;
    this.rivSliverAvatar = rivSliverAvatar;
    this.tvBronzeName = tvBronzeName;
    this.tvGoldName = tvGoldName;
    this.tvSliverName = tvSliverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankRichTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankRichTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's LinearLayout even
    // when a parent is given; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_rank_rich_top, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankRichTopBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID of the missing view,
    // which the code after the block reports.
    int id;
    missingId: {
      // Lookups go by widget kind, then by entry in bronze, gold, sliver order, so with several
      // views missing the error names the earliest one, for example fl_bronze before fl_gold.
      id = R.id.fl_bronze;
      FrameLayout flBronze = ViewBindings.findChildViewById(rootView, id);
      if (flBronze == null) {
        break missingId;
      }

      id = R.id.fl_gold;
      FrameLayout flGold = ViewBindings.findChildViewById(rootView, id);
      if (flGold == null) {
        break missingId;
      }

      id = R.id.fl_sliver;
      FrameLayout flSliver = ViewBindings.findChildViewById(rootView, id);
      if (flSliver == null) {
        break missingId;
      }

      id = R.id.ll_bronze;
      LinearLayout llBronze = ViewBindings.findChildViewById(rootView, id);
      if (llBronze == null) {
        break missingId;
      }

      id = R.id.ll_gold;
      LinearLayout llGold = ViewBindings.findChildViewById(rootView, id);
      if (llGold == null) {
        break missingId;
      }

      id = R.id.ll_sliver;
      LinearLayout llSliver = ViewBindings.findChildViewById(rootView, id);
      if (llSliver == null) {
        break missingId;
      }

      id = R.id.mtv_bronze_id;
      MultipleTextView mtvBronzeId = ViewBindings.findChildViewById(rootView, id);
      if (mtvBronzeId == null) {
        break missingId;
      }

      id = R.id.mtv_bronze_money;
      MultipleTextView mtvBronzeMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvBronzeMoney == null) {
        break missingId;
      }

      // money1 lookups follow their money counterparts, so a layout lacking both mtv_bronze_money
      // and mtv_bronze_money1 reports only mtv_bronze_money.
      id = R.id.mtv_bronze_money1;
      MultipleTextView mtvBronzeMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (mtvBronzeMoney1 == null) {
        break missingId;
      }

      id = R.id.mtv_gold_id;
      MultipleTextView mtvGoldId = ViewBindings.findChildViewById(rootView, id);
      if (mtvGoldId == null) {
        break missingId;
      }

      id = R.id.mtv_gold_money;
      MultipleTextView mtvGoldMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvGoldMoney == null) {
        break missingId;
      }

      id = R.id.mtv_gold_money1;
      MultipleTextView mtvGoldMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (mtvGoldMoney1 == null) {
        break missingId;
      }

      id = R.id.mtv_sliver_id;
      MultipleTextView mtvSliverId = ViewBindings.findChildViewById(rootView, id);
      if (mtvSliverId == null) {
        break missingId;
      }

      id = R.id.mtv_sliver_money;
      MultipleTextView mtvSliverMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvSliverMoney == null) {
        break missingId;
      }

      id = R.id.mtv_sliver_money1;
      MultipleTextView mtvSliverMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (mtvSliverMoney1 == null) {
        break missingId;
      }

      id = R.id.riv_bronze_avatar;
      ImageView rivBronzeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivBronzeAvatar == null) {
        break missingId;
      }

      id = R.id.riv_gold_avatar;
      ImageView rivGoldAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivGoldAvatar == null) {
        break missingId;
      }

      id = R.id.riv_sliver_avatar;
      ImageView rivSliverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivSliverAvatar == null) {
        break missingId;
      }

      id = R.id.tv_bronze_name;
      TextView tvBronzeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBronzeName == null) {
        break missingId;
      }

      id = R.id.tv_gold_name;
      TextView tvGoldName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldName == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all twenty-one required views have been found.
      id = R.id.tv_sliver_name;
      TextView tvSliverName = ViewBindings.findChildViewById(rootView, id);
      if (tvSliverName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose root is not a
      // LinearLayout.
      return new LayoutRankRichTopBinding((LinearLayout) rootView, flBronze, flGold, flSliver,
          llBronze, llGold, llSliver, mtvBronzeId, mtvBronzeMoney, mtvBronzeMoney1, mtvGoldId,
          mtvGoldMoney, mtvGoldMoney1, mtvSliverId, mtvSliverMoney, mtvSliverMoney1, rivBronzeAvatar,
          rivGoldAvatar, rivSliverAvatar, tvBronzeName, tvGoldName, tvSliverName);
    }
    // Reached only by a break out of the block; the message ends with the entry name, such as
    // id/mtv_gold_money1, taken from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
