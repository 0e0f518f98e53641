/*
 * Binds the withdrawal assets layout, a RelativeLayout root whose fields reference four
 * RollingMultipleTextViews, a ColourTextView, a MultipleTextView and a TextView found by id, plus
 * llAssets. Unlike the other fields, llAssets is not looked up: it is the root itself, so llAssets
 * and getRoot() return the same object and its absence can never be reported. Both inflate methods
 * end in bind, which is the only caller of the private constructor.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutWithdrawalAssetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The generic lookup in bind casts to this type, so a different view class under
   * ctv_available_amount throws ClassCastException at the assignment.
   */
  @NonNull
  public final RollingMultipleTextView ctvAvailableAmount;

  @NonNull
  public final ColourTextView ctvNowCash;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final RelativeLayout llAssets;

  @NonNull
  public final MultipleTextView mtvCheckPending;

  @NonNull
  public final RollingMultipleTextView rmtvAmount;

  @NonNull
  public final RollingMultipleTextView rmtvGold;

  @NonNull
  public final RollingMultipleTextView rmtvWithdrawn;

  @NonNull
  public final TextView tvWithdrawalInvite;

  private LayoutWithdrawalAssetsBinding(@NonNull RelativeLayout rootView,
      @NonNull RollingMultipleTextView ctvAvailableAmount, @NonNull ColourTextView ctvNowCash,
      @NonNull RelativeLayout llAssets, @NonNull MultipleTextView mtvCheckPending,
      @NonNull RollingMultipleTextView rmtvAmount, @NonNull RollingMultipleTextView rmtvGold,
      @NonNull RollingMultipleTextView rmtvWithdrawn, @NonNull TextView tvWithdrawalInvite) {
    this.rootView = rootView;
    this.ctvAvailableAmount = ctvAvailableAmount;
    this.ctvNowCash = ctvNowCash;
    this.llAssets = llAssets;
    this.mtvCheckPending = mtvCheckPending;
    this.rmtvAmount = rmtvAmount;
    this.rmtvGold = rmtvGold;
    this.rmtvWithdrawn = rmtvWithdrawn;
    this.tvWithdrawalInvite = tvWithdrawalInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand because inflating with attach true would return parent instead of
    // the new root, and bind needs the new root; a null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(R.layout.layout_withdrawal_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalAssetsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order: ctv_available_amount, ctv_now_cash, then mtv_check_pending through
    // tv_withdrawal_invite; the first null stops the search, so with ctv_now_cash and rmtv_gold
    // both missing only ctv_now_cash is reported.
    missingId: {
      id = R.id.ctv_available_amount;
      RollingMultipleTextView ctvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (ctvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.ctv_now_cash;
      ColourTextView ctvNowCash = ViewBindings.findChildViewById(rootView, id);
      if (ctvNowCash == null) {
        break missingId;
      }

      // The root serves as llAssets directly, so there is no id check or missingId break for it;
      // if the root is not a RelativeLayout, this cast throws ClassCastException before any later
      // lookup.
      RelativeLayout llAssets = (RelativeLayout) rootView;

      id = R.id.mtv_check_pending;
      MultipleTextView mtvCheckPending = ViewBindings.findChildViewById(rootView, id);
      if (mtvCheckPending == null) {
        break missingId;
      }

      id = R.id.rmtv_amount;
      RollingMultipleTextView rmtvAmount = ViewBindings.findChildViewById(rootView, id);
      if (rmtvAmount == null) {
        break missingId;
      }

      id = R.id.rmtv_gold;
      RollingMultipleTextView rmtvGold = ViewBindings.findChildViewById(rootView, id);
      if (rmtvGold == null) {
        break missingId;
      }

      id = R.id.rmtv_withdrawn;
      RollingMultipleTextView rmtvWithdrawn = ViewBindings.findChildViewById(rootView, id);
      if (rmtvWithdrawn == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_invite;
      TextView tvWithdrawalInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalInvite == null) {
        break missingId;
      }

      return new LayoutWithdrawalAssetsBinding((RelativeLayout) rootView, ctvAvailableAmount,
          ctvNowCash, llAssets, mtvCheckPending, rmtvAmount, rmtvGold, rmtvWithdrawn,
          tvWithdrawalInvite);
    }
    // Converts the failing id to its full resource name so the message identifies the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
