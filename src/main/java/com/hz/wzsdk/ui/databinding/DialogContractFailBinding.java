/*
 * Binds the dialog_contract_fail layout, exposing bannerLayout, a plain TextView tv_reason and a
 * ShapeTextView tv_sign_contract under a LinearLayout root. inflate builds the tree and delegates
 * to bind. bind resolves the three ids one after another and constructs the binding only when none
 * is missing. A missing view ends in a NullPointerException that carries its resource name, and a
 * root of any other type fails at the cast in the return.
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

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class DialogContractFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  /**
   * The view under tv_reason must be a TextView or a subclass, otherwise the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView tvReason;

  @NonNull
  public final ShapeTextView tvSignContract;

  /**
   * Private, so each instance comes from bind with all three views already checked for null.
   */
  private DialogContractFailBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull TextView tvReason,
      @NonNull ShapeTextView tvSignContract) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.tvReason = tvReason;
    this.tvSignContract = tvSignContract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContractFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params, and attachment follows the flag below.
    // attachToParent set to true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_contract_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractFailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The search order is fixed, so with two ids missing, only the first one, in the order
    // bannerLayout, tv_reason, tv_sign_contract, appears in the exception.
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_sign_contract;
      ShapeTextView tvSignContract = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContract == null) {
        break missingId;
      }

      return new DialogContractFailBinding((LinearLayout) rootView, bannerLayout, tvReason,
          tvSignContract);
    }
    // The message reports the resource name instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
