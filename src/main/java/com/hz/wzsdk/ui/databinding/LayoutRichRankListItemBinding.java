/*
 * Holds typed references to the views of one rich rank list row: a RelativeLayout root, two
 * ColourTextView labels, a LinearLayout, two MultipleTextView fields and an ImageView. Both
 * inflate overloads funnel into bind, which resolves the six children in a fixed order and passes
 * them to the private constructor. An instance therefore exists only when every child was found,
 * and its final fields always point at that row's views.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutRichRankListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvId;

  @NonNull
  public final ColourTextView ctvName;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final MultipleTextView mtvMoney;

  @NonNull
  public final MultipleTextView mtvUid;

  @NonNull
  public final ImageView rivAvatar;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private LayoutRichRankListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvId, @NonNull ColourTextView ctvName,
      @NonNull LinearLayout llIndex, @NonNull MultipleTextView mtvMoney,
      @NonNull MultipleTextView mtvUid, @NonNull ImageView rivAvatar) {
    this.rootView = rootView;
    this.ctvId = ctvId;
    this.ctvName = ctvName;
    this.llIndex = llIndex;
    this.mtvMoney = mtvMoney;
    this.mtvUid = mtvUid;
    this.rivAvatar = rivAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRichRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRichRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated RelativeLayout and not the
    // parent. The parent still supplies layout params, and the manual addView requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rich_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRichRankListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the child that was
    // missing. For example, if ctv_id is found and ctv_name is not, id is R.id.ctv_name and the
    // message ends with that view's resource name.
    missingId: {
      id = R.id.ctv_id;
      ColourTextView ctvId = ViewBindings.findChildViewById(rootView, id);
      if (ctvId == null) {
        break missingId;
      }

      id = R.id.ctv_name;
      ColourTextView ctvName = ViewBindings.findChildViewById(rootView, id);
      if (ctvName == null) {
        break missingId;
      }

      id = R.id.ll_index;
      LinearLayout llIndex = ViewBindings.findChildViewById(rootView, id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.mtv_money;
      MultipleTextView mtvMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvMoney == null) {
        break missingId;
      }

      id = R.id.mtv_uid;
      MultipleTextView mtvUid = ViewBindings.findChildViewById(rootView, id);
      if (mtvUid == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      ImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new LayoutRichRankListItemBinding((RelativeLayout) rootView, ctvId, ctvName, llIndex,
          mtvMoney, mtvUid, rivAvatar);
    }
    // Only the first missing child in lookup order is reported, even if later children are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
