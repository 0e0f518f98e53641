/*
 * Wraps an inflated grade-item row, whose RelativeLayout root holds a description text, a
 * selection image, an amount text and a remark text, so callers reach those views through public
 * final fields instead of repeated lookups. Both inflate methods end in bind, and bind is also the
 * entry point for a row that is already inflated. bind looks up each child in a fixed order,
 * throws on the first one that is absent, and only then calls the private constructor, so a
 * returned holder has no null field.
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
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutWithdrawalGradeItemBinding implements ViewBinding {
  /**
   * Same object as rlGradeItem, because bind passes the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvDesc;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final MultipleTextView mtvAmount;

  @NonNull
  public final RelativeLayout rlGradeItem;

  @NonNull
  public final TextView tvRemark;

  private LayoutWithdrawalGradeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvDesc, @NonNull ImageView ivSel, @NonNull MultipleTextView mtvAmount,
      @NonNull RelativeLayout rlGradeItem, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ctvDesc = ctvDesc;
    this.ivSel = ivSel;
    this.mtvAmount = mtvAmount;
    this.rlGradeItem = rlGradeItem;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalGradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the parent shape the row's layout parameters,
    // while the attach step is left to the check below.
    View root = inflater.inflate(R.layout.layout_withdrawal_grade_item, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalGradeItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.ctv_desc;
      ColourTextView ctvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ctvDesc == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.mtv_amount;
      MultipleTextView mtvAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvAmount == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is made and id is left unchanged. A root
      // that is not a RelativeLayout fails here with a ClassCastException rather than the
      // missing-view message.
      RelativeLayout rlGradeItem = (RelativeLayout) rootView;

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new LayoutWithdrawalGradeItemBinding((RelativeLayout) rootView, ctvDesc, ivSel,
          mtvAmount, rlGradeItem, tvRemark);
    }
    // Example: if ctv_desc is found but iv_sel is not, the block is left with id set to
    // R.id.iv_sel, so the message names iv_sel in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
