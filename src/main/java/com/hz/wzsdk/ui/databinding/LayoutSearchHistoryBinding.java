/*
 * Binds a layout whose LinearLayout root holds a RecyclerView and an ImageView. inflate inflates
 * the layout, optionally adds it to a parent, then calls bind. bind finds both children in order
 * and builds the object only when both exist; it can also be called on a view inflated elsewhere.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class LayoutSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historySearchRecycler;

  @NonNull
  public final ImageView ivClearHistory;

  private LayoutSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historySearchRecycler, @NonNull ImageView ivClearHistory) {
    this.rootView = rootView;
    this.historySearchRecycler = historySearchRecycler;
    this.ivClearHistory = ivClearHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the root's layout attributes get no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup. A break after the second lookup therefore reports
    // iv_clear_history, not history_search_recycler.
    missingId: {
      id = R.id.history_search_recycler;
      RecyclerView historySearchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historySearchRecycler == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new LayoutSearchHistoryBinding((LinearLayout) rootView, historySearchRecycler,
          ivClearHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
