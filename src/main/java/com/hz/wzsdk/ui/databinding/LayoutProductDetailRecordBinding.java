/*
 * Binds the layout_product_detail_record layout, a LinearLayout root holding one TextView and four
 * MultipleTextViews, to public final fields. inflate creates the tree and passes its root to bind.
 * bind checks each of the five ids in a fixed order and either returns a fully populated binding
 * or throws, naming the first id it could not find.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutProductDetailRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appDetailSubTitleRecord3;

  @NonNull
  public final MultipleTextView mtvAmount;

  @NonNull
  public final MultipleTextView mtvGameTime;

  @NonNull
  public final MultipleTextView mtvGold;

  @NonNull
  public final MultipleTextView mtvSignTimes;

  private LayoutProductDetailRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appDetailSubTitleRecord3, @NonNull MultipleTextView mtvAmount,
      @NonNull MultipleTextView mtvGameTime, @NonNull MultipleTextView mtvGold,
      @NonNull MultipleTextView mtvSignTimes) {
    this.rootView = rootView;
    this.appDetailSubTitleRecord3 = appDetailSubTitleRecord3;
    this.mtvAmount = mtvAmount;
    this.mtvGameTime = mtvGameTime;
    this.mtvGold = mtvGold;
    this.mtvSignTimes = mtvSignTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_detail_record, parent, false);
    // Attaching is done here rather than by the inflater, so the value passed to bind stays the
    // layout's root; a true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so on a break it names the missing one.
    int id;
    // Five lookups, each followed by a null check. With mtv_gold absent, the first three succeed,
    // id holds R.id.mtv_gold, and mtv_sign_times is never looked up.
    missingId: {
      id = R.id.app_detail_sub_title_record3;
      TextView appDetailSubTitleRecord3 = ViewBindings.findChildViewById(rootView, id);
      if (appDetailSubTitleRecord3 == null) {
        break missingId;
      }

      id = R.id.mtv_amount;
      MultipleTextView mtvAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvAmount == null) {
        break missingId;
      }

      id = R.id.mtv_game_time;
      MultipleTextView mtvGameTime = ViewBindings.findChildViewById(rootView, id);
      if (mtvGameTime == null) {
        break missingId;
      }

      id = R.id.mtv_gold;
      MultipleTextView mtvGold = ViewBindings.findChildViewById(rootView, id);
      if (mtvGold == null) {
        break missingId;
      }

      id = R.id.mtv_sign_times;
      MultipleTextView mtvSignTimes = ViewBindings.findChildViewById(rootView, id);
      if (mtvSignTimes == null) {
        break missingId;
      }

      return new LayoutProductDetailRecordBinding((LinearLayout) rootView,
          appDetailSubTitleRecord3, mtvAmount, mtvGameTime, mtvGold, mtvSignTimes);
    }
    // Reached only through a break; the NullPointerException carries the resource name of the
    // missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
