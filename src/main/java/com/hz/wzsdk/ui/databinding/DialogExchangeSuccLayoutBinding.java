/*
 * Gives typed access to the five named children of the dialog_exchange_succ_layout layout: acsv,
 * bannerLayout, btnWithdrawal, ivExchangeSuccHeader and mtvAmount. The RelativeLayout root is
 * reached through getRoot. Both inflate overloads build the tree and pass it to bind, which
 * resolves the children in sequence. bind returns a binding only when every child was found, and
 * otherwise throws an exception that names the first id missing from the layout.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

public final class DialogExchangeSuccLayoutBinding implements ViewBinding {
  /**
   * The root is kept private, and getRoot returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * acsv and the other public fields are final and set once in the constructor, so none of them is
   * null in a binding that bind returned.
   */
  @NonNull
  public final AddCustomServiceView acsv;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final TextView btnWithdrawal;

  @NonNull
  public final FrameLayout ivExchangeSuccHeader;

  @NonNull
  public final MultipleTextView mtvAmount;

  private DialogExchangeSuccLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AddCustomServiceView acsv, @NonNull RoundFrameLayout bannerLayout,
      @NonNull TextView btnWithdrawal, @NonNull FrameLayout ivExchangeSuccHeader,
      @NonNull MultipleTextView mtvAmount) {
    this.rootView = rootView;
    this.acsv = acsv;
    this.bannerLayout = bannerLayout;
    this.btnWithdrawal = btnWithdrawal;
    this.ivExchangeSuccHeader = ivExchangeSuccHeader;
    this.mtvAmount = mtvAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeSuccLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeSuccLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root, while parent still supplies
    // layout params, and adding the root to parent is left to the branch below.
    View root = inflater.inflate(R.layout.dialog_exchange_succ_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeSuccLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The lookups run in this sequence: acsv, bannerLayout, btn_withdrawal,
    // iv_exchange_succ_header and mtv_amount. A failure at any step skips the rest, so if only
    // mtv_amount is absent the first four lookups succeed and the fifth reports mtv_amount.
    missingId: {
      id = R.id.acsv;
      AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
      if (acsv == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal;
      TextView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.iv_exchange_succ_header;
      FrameLayout ivExchangeSuccHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeSuccHeader == null) {
        break missingId;
      }

      id = R.id.mtv_amount;
      MultipleTextView mtvAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvAmount == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, and any other root type throws ClassCastException.
      return new DialogExchangeSuccLayoutBinding((RelativeLayout) rootView, acsv, bannerLayout,
          btnWithdrawal, ivExchangeSuccHeader, mtvAmount);
    }
    // The message carries the resource name of the failed id, which points straight at the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
