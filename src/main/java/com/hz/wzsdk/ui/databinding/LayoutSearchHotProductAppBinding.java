/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, rv_hot_product_app. Both inflate
 * overloads end in bind, which checks for that RecyclerView and then builds the binding. bind on
 * its own wraps a view inflated elsewhere.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class LayoutSearchHotProductAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once a binding exists, because bind throws before construction if the view is
   * missing.
   */
  @NonNull
  public final RecyclerView rvHotProductApp;

  private LayoutSearchHotProductAppBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHotProductApp) {
    this.rootView = rootView;
    this.rvHotProductApp = rvHotProductApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHotProductAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHotProductAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView, not through the inflater, keeps the returned root as the inflated
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.layout_search_hot_product_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHotProductAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one child to find, a break here can only mean rv_hot_product_app was missing.
    missingId: {
      id = R.id.rv_hot_product_app;
      RecyclerView rvHotProductApp = ViewBindings.findChildViewById(rootView, id);
      if (rvHotProductApp == null) {
        break missingId;
      }

      return new LayoutSearchHotProductAppBinding((LinearLayout) rootView, rvHotProductApp);
    }
    // The message joins the fixed prefix with the resource name, so it ends in
    // id/rv_hot_product_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
