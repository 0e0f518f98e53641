/*
 * Binds the withdrawal-record list layout, whose root is a LinearLayout, to five required
 * children: the inner LinearLayout named linear, a MultipleTextView, a date row, a
 * CustomRecyclerView and a date text view. inflate builds the tree and hands its root to bind.
 * bind finds each id in order and either builds the holder or throws, naming the first id it could
 * not find. The fields are final and public, and the layout's root is available through getRoot.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteWithdrawalRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final MultipleTextView mtvMoney;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final CustomRecyclerView rvList;

  @NonNull
  public final TextView tvDate;

  /**
   * Stores the views that bind has already checked for null. The parameter order must match bind's
   * return statement.
   */
  private FragmentFissionsInviteWithdrawalRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull MultipleTextView mtvMoney,
      @NonNull RelativeLayout rlDate, @NonNull CustomRecyclerView rvList,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.linear = linear;
    this.mtvMoney = mtvMoney;
    this.rlDate = rlDate;
    this.rvList = rvList;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteWithdrawalRecordListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so parent only contributes layout params. When
   * attachToParent is true, a non-null parent is required for addView, which runs before bind.
   */
  @NonNull
  public static FragmentFissionsInviteWithdrawalRecordListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fissions_invite_withdrawal_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains the five ids and has a LinearLayout root. The labeled
   * block sends every failed lookup to the throw at the end.
   */
  @NonNull
  public static FragmentFissionsInviteWithdrawalRecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.mtv_money;
      MultipleTextView mtvMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvMoney == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      CustomRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root of any other type throws
      // ClassCastException here.
      return new FragmentFissionsInviteWithdrawalRecordListBinding((LinearLayout) rootView, linear,
          mtvMoney, rlDate, rvList, tvDate);
    }
    // Example: if linear, mtv_money and rl_date are found but rv_list is not, id holds
    // R.id.rv_list, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
