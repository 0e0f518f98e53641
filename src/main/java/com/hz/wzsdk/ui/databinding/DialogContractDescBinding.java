/*
 * Binds the dialog_contract_desc layout: a LinearLayout root holding bannerLayout and two
 * ShapeTextViews, tv_give_up and tv_sign_contract. inflate creates the tree from that layout and
 * passes its root to bind. bind looks up the three children by id in that order and builds the
 * instance only if all three are found. A missing child aborts bind with a NullPointerException
 * that names it, so the public fields are never null.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class DialogContractDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final ShapeTextView tvGiveUp;

  @NonNull
  public final ShapeTextView tvSignContract;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private DialogContractDescBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull ShapeTextView tvGiveUp,
      @NonNull ShapeTextView tvSignContract) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.tvGiveUp = tvGiveUp;
    this.tvSignContract = tvSignContract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContractDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params even though attachment happens separately below.
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_contract_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractDescBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If tv_give_up is missing, id stays at R.id.tv_give_up, tv_sign_contract is never searched,
    // and the exception names tv_give_up.
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      ShapeTextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_sign_contract;
      ShapeTextView tvSignContract = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContract == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new DialogContractDescBinding((LinearLayout) rootView, bannerLayout, tvGiveUp,
          tvSignContract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
