/*
 * Binds the withdrawal grade layout, a LinearLayout root with three ColourTextViews, a
 * CustomGridView, an ImageView and a nested LinearLayout, all found by id. Callers either inflate
 * it or bind an existing root; either way bind resolves all six children before the private
 * constructor runs, so every public field is non-null once a binding is returned.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.ui.R;

public final class LayoutWithdrawalGradeBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColourTextView ctvSelectMoney;

  @NonNull
  public final ColourTextView ctvWxDesc;

  @NonNull
  public final ColourTextView ctvWxNickname;

  @NonNull
  public final CustomGridView gvGrade;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llWxInfo;

  private LayoutWithdrawalGradeBinding(@NonNull LinearLayout rootView,
      @NonNull ColourTextView ctvSelectMoney, @NonNull ColourTextView ctvWxDesc,
      @NonNull ColourTextView ctvWxNickname, @NonNull CustomGridView gvGrade,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llWxInfo) {
    this.rootView = rootView;
    this.ctvSelectMoney = ctvSelectMoney;
    this.ctvWxDesc = ctvWxDesc;
    this.ctvWxNickname = ctvWxNickname;
    this.gvGrade = gvGrade;
    this.ivArrow = ivArrow;
    this.llWxInfo = llWxInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the inflated layout,
    // which bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_withdrawal_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalGradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Six lookups from ctv_select_money to ll_wx_info stop at the first null; with gv_grade and
    // iv_arrow both absent, the error names gv_grade.
    missingId: {
      id = R.id.ctv_select_money;
      ColourTextView ctvSelectMoney = ViewBindings.findChildViewById(rootView, id);
      if (ctvSelectMoney == null) {
        break missingId;
      }

      id = R.id.ctv_wx_desc;
      ColourTextView ctvWxDesc = ViewBindings.findChildViewById(rootView, id);
      if (ctvWxDesc == null) {
        break missingId;
      }

      id = R.id.ctv_wx_nickname;
      ColourTextView ctvWxNickname = ViewBindings.findChildViewById(rootView, id);
      if (ctvWxNickname == null) {
        break missingId;
      }

      id = R.id.gv_grade;
      CustomGridView gvGrade = ViewBindings.findChildViewById(rootView, id);
      if (gvGrade == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_wx_info;
      LinearLayout llWxInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWxInfo == null) {
        break missingId;
      }

      // Reached only if all six lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutWithdrawalGradeBinding((LinearLayout) rootView, ctvSelectMoney, ctvWxDesc,
          ctvWxNickname, gvGrade, ivArrow, llWxInfo);
    }
    // Reports the missing child by its full resource name through a NullPointerException, so a
    // half-built binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
