/*
 * Binds the bdnew_layout_common_space layout, whose only bound view is its RelativeLayout root, so
 * rlSpace and getRoot return the same object. No child lookups happen, so bind fails only for a
 * null or wrongly typed root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hz.wzsdk.ui.R;

public final class BdnewLayoutCommonSpaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSpace;

  private BdnewLayoutCommonSpaceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSpace) {
    this.rootView = rootView;
    this.rlSpace = rlSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdnewLayoutCommonSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdnewLayoutCommonSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.bdnew_layout_common_space, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdnewLayoutCommonSpaceBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check the binding would hold null in both
    // NonNull fields. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the bound view, and a root of another type throws ClassCastException
    // here.
    RelativeLayout rlSpace = (RelativeLayout) rootView;

    return new BdnewLayoutCommonSpaceBinding((RelativeLayout) rootView, rlSpace);
  }
}
