/*
 * Binds the dialog_contract_promote layout, giving typed access to bannerLayout and the
 * ShapeTextView tv_ok under its LinearLayout root. inflate loads the layout and passes the root to
 * bind. bind looks up both ids and creates the binding only if both are found. A missing view
 * produces a NullPointerException with its resource name rather than a half-filled binding.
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

public final class DialogContractPromoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final ShapeTextView tvOk;

  /**
   * Private, so instances come only from bind, which has already null-checked both views.
   */
  private DialogContractPromoteBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull ShapeTextView tvOk) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContractPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params here, and attachment is decided by the flag.
    // attachToParent set to true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_contract_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractPromoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With only two lookups, a missing bannerLayout is reported before tv_ok is searched, so the
    // message names bannerLayout even if both are missing.
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogContractPromoteBinding((LinearLayout) rootView, bannerLayout, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
