/*
 * Binds the fragment_withdrawal_record layout, whose root must be a LinearLayout. Inflating builds
 * the tree from R.layout.fragment_withdrawal_record, then bind finds five child views by id and
 * hands them, with the cast root, to the private constructor. Every field is final and non-null
 * once a binding exists, since bind throws before constructing if a lookup fails.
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

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentWithdrawalRecordBinding implements ViewBinding {
  /**
   * Reached only through getRoot(); no public field points to the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView crvRecord;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView tvAmount;

  private FragmentWithdrawalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView crvRecord, @NonNull LinearLayout llTotal,
      @NonNull RelativeLayout rlContent, @NonNull CustomToolBar toolBar,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.crvRecord = crvRecord;
    this.llTotal = llTotal;
    this.rlContent = rlContent;
    this.toolBar = toolBar;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done by addView, so the returned
    // view is the layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawalRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run crv_record, ll_total, rl_content, tool_bar, tv_amount. The first one that
    // returns null leaves its id in id and jumps to the throw.
    missingId: {
      id = R.id.crv_record;
      CustomRecyclerView crvRecord = ViewBindings.findChildViewById(rootView, id);
      if (crvRecord == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentWithdrawalRecordBinding((LinearLayout) rootView, crvRecord, llTotal,
          rlContent, toolBar, tvAmount);
    }
    // getResourceName gives the package:type/name form, so a missing tv_amount, for example, is
    // reported by a name ending in id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
