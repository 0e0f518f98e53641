/*
 * Gives typed access to the views of the fragment_mine layout. Either inflate method inflates that
 * layout and passes its root to bind. bind looks up 25 required descendants by id in a fixed order
 * and takes the root itself as the swipe layout. It then builds the binding, or throws with the
 * resource name of the first view it could not find. Once built, a binding never changes, and
 * every field refers to a view inside the same inflated tree.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.ui.R;

/**
 * All fields are final and set only by the private constructor, so a binding can only be obtained
 * through inflate or bind, and each reference stays tied to the tree it was built from.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot, and it must be a SwipeRefreshLayout because
   * bind casts it to that type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomGridView cgvQuickBottom;

  @NonNull
  public final ColourTextView ctvCash;

  @NonNull
  public final ColourTextView ctvGold;

  @NonNull
  public final ColourTextView ctvLine;

  @NonNull
  public final ColourTextView ctvMasterId;

  @NonNull
  public final ColourTextView ctvReadTime;

  @NonNull
  public final ColourTextView ctvReadUnit;

  @NonNull
  public final ColourTextView ctvUid;

  @NonNull
  public final ColourTextView ctvUsername;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheckPending;

  @NonNull
  public final ImageView ivMessageDot;

  @NonNull
  public final ImageView ivMineGradleTips;

  @NonNull
  public final ImageView ivQuickMid;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout llAssets;

  @NonNull
  public final LinearLayout llMineGradle;

  @NonNull
  public final LinearLayout llQuickBottom;

  @NonNull
  public final FrameLayout mineAdContainer;

  /**
   * This field is not looked up by id; bind takes it from the root view itself, so it is always
   * the same object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout mineSwipe;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlUserinfo;

  @NonNull
  public final RecyclerView rvQuickTop;

  @NonNull
  public final TextView tvCashExchange;

  @NonNull
  public final TextView tvGoldExchange;

  @NonNull
  public final TextView tvMineGradleName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull annotations on the fields hold.
   */
  private FragmentMineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomGridView cgvQuickBottom, @NonNull ColourTextView ctvCash,
      @NonNull ColourTextView ctvGold, @NonNull ColourTextView ctvLine,
      @NonNull ColourTextView ctvMasterId, @NonNull ColourTextView ctvReadTime,
      @NonNull ColourTextView ctvReadUnit, @NonNull ColourTextView ctvUid,
      @NonNull ColourTextView ctvUsername, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCheckPending, @NonNull ImageView ivMessageDot,
      @NonNull ImageView ivMineGradleTips, @NonNull ImageView ivQuickMid,
      @NonNull ImageView ivSetting, @NonNull RelativeLayout llAssets,
      @NonNull LinearLayout llMineGradle, @NonNull LinearLayout llQuickBottom,
      @NonNull FrameLayout mineAdContainer, @NonNull SwipeRefreshLayout mineSwipe,
      @NonNull RelativeLayout rlMessage, @NonNull RelativeLayout rlUserinfo,
      @NonNull RecyclerView rvQuickTop, @NonNull TextView tvCashExchange,
      @NonNull TextView tvGoldExchange, @NonNull TextView tvMineGradleName) {
    this.rootView = rootView;
    this.cgvQuickBottom = cgvQuickBottom;
    this.ctvCash = ctvCash;
    this.ctvGold = ctvGold;
    this.ctvLine = ctvLine;
    this.ctvMasterId = ctvMasterId;
    this.ctvReadTime = ctvReadTime;
    this.ctvReadUnit = ctvReadUnit;
    this.ctvUid = ctvUid;
    this.ctvUsername = ctvUsername;
    this.ivAvatar = ivAvatar;
    this.ivCheckPending = ivCheckPending;
    this.ivMessageDot = ivMessageDot;
    this.ivMineGradleTips = ivMineGradleTips;
    this.ivQuickMid = ivQuickMid;
    this.ivSetting = ivSetting;
    this.llAssets = llAssets;
    this.llMineGradle = llMineGradle;
    this.llQuickBottom = llQuickBottom;
    this.mineAdContainer = mineAdContainer;
    this.mineSwipe = mineSwipe;
    this.rlMessage = rlMessage;
    this.rlUserinfo = rlUserinfo;
    this.rvQuickTop = rvQuickTop;
    this.tvCashExchange = tvCashExchange;
    this.tvGoldExchange = tvGoldExchange;
    this.tvMineGradleName = tvMineGradleName;
  }

  /**
   * This returns the root passed to bind, which is the view a caller would return from a fragment
   * or add to a container.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent; attaching, if asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is invoked on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This works on any view tree inflated from fragment_mine. It either returns a binding whose
   * every field is non-null or throws, and it never returns a partly filled binding.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // id is reassigned before each lookup so that after a break it names the view that failed. For
    // example, if ctv_gold is absent, the break at its check leaves id equal to R.id.ctv_gold, and
    // the later ids are never searched.
    missingId: {
      id = R.id.cgv_quick_bottom;
      // findChildViewById returns null when no descendant has the id. The result is cast to the
      // type of the local variable, so a view of another class under that id fails with
      // ClassCastException rather than reaching the null check.
      CustomGridView cgvQuickBottom = ViewBindings.findChildViewById(rootView, id);
      if (cgvQuickBottom == null) {
        break missingId;
      }

      id = R.id.ctv_cash;
      ColourTextView ctvCash = ViewBindings.findChildViewById(rootView, id);
      if (ctvCash == null) {
        break missingId;
      }

      id = R.id.ctv_gold;
      ColourTextView ctvGold = ViewBindings.findChildViewById(rootView, id);
      if (ctvGold == null) {
        break missingId;
      }

      id = R.id.ctv_line;
      ColourTextView ctvLine = ViewBindings.findChildViewById(rootView, id);
      if (ctvLine == null) {
        break missingId;
      }

      id = R.id.ctv_master_id;
      ColourTextView ctvMasterId = ViewBindings.findChildViewById(rootView, id);
      if (ctvMasterId == null) {
        break missingId;
      }

      id = R.id.ctv_read_time;
      ColourTextView ctvReadTime = ViewBindings.findChildViewById(rootView, id);
      if (ctvReadTime == null) {
        break missingId;
      }

      id = R.id.ctv_read_unit;
      ColourTextView ctvReadUnit = ViewBindings.findChildViewById(rootView, id);
      if (ctvReadUnit == null) {
        break missingId;
      }

      id = R.id.ctv_uid;
      ColourTextView ctvUid = ViewBindings.findChildViewById(rootView, id);
      if (ctvUid == null) {
        break missingId;
      }

      id = R.id.ctv_username;
      ColourTextView ctvUsername = ViewBindings.findChildViewById(rootView, id);
      if (ctvUsername == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check_pending;
      ImageView ivCheckPending = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPending == null) {
        break missingId;
      }

      id = R.id.iv_message_dot;
      ImageView ivMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDot == null) {
        break missingId;
      }

      id = R.id.iv_mine_gradle_tips;
      ImageView ivMineGradleTips = ViewBindings.findChildViewById(rootView, id);
      if (ivMineGradleTips == null) {
        break missingId;
      }

      id = R.id.iv_quick_mid;
      ImageView ivQuickMid = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickMid == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_assets;
      RelativeLayout llAssets = ViewBindings.findChildViewById(rootView, id);
      if (llAssets == null) {
        break missingId;
      }

      id = R.id.ll_mine_gradle;
      LinearLayout llMineGradle = ViewBindings.findChildViewById(rootView, id);
      if (llMineGradle == null) {
        break missingId;
      }

      id = R.id.ll_quick_bottom;
      LinearLayout llQuickBottom = ViewBindings.findChildViewById(rootView, id);
      if (llQuickBottom == null) {
        break missingId;
      }

      id = R.id.mine_ad_container;
      FrameLayout mineAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineAdContainer == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a SwipeRefreshLayout; any other root type throws
      // ClassCastException here, after the first 19 lookups have already succeeded.
      SwipeRefreshLayout mineSwipe = (SwipeRefreshLayout) rootView;

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_userinfo;
      RelativeLayout rlUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserinfo == null) {
        break missingId;
      }

      id = R.id.rv_quick_top;
      RecyclerView rvQuickTop = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickTop == null) {
        break missingId;
      }

      id = R.id.tv_cash_exchange;
      TextView tvCashExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvCashExchange == null) {
        break missingId;
      }

      id = R.id.tv_gold_exchange;
      TextView tvGoldExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldExchange == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the return below means all 25 ids resolved.
      id = R.id.tv_mine_gradle_name;
      TextView tvMineGradleName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineGradleName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mineSwipe, so getRoot() and
      // mineSwipe refer to the same view.
      return new FragmentMineBinding((SwipeRefreshLayout) rootView, cgvQuickBottom, ctvCash,
          ctvGold, ctvLine, ctvMasterId, ctvReadTime, ctvReadUnit, ctvUid, ctvUsername, ivAvatar,
          ivCheckPending, ivMessageDot, ivMineGradleTips, ivQuickMid, ivSetting, llAssets,
          llMineGradle, llQuickBottom, mineAdContainer, mineSwipe, rlMessage, rlUserinfo, rvQuickTop,
          tvCashExchange, tvGoldExchange, tvMineGradleName);
    }
    // This turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows which view is missing instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never have to null-check the binding;
    // the exception propagates out of inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
