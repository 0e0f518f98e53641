/*
 * Binds the search no-data layout: a LinearLayout root holding one MultipleTextView. The inflate
 * methods inflate the layout and, optionally, add it to a parent before calling bind. bind finds
 * the MultipleTextView and builds the binding, or throws naming the missing id.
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

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutSearchNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MultipleTextView, the lookup result is cast to that type when it is assigned.
   */
  @NonNull
  public final MultipleTextView tvSearchResultDesc;

  private LayoutSearchNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleTextView tvSearchResultDesc) {
    this.rootView = rootView;
    this.tvSearchResultDesc = tvSearchResultDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not the parent, is what bind
    // receives. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one child, the labelled block either returns a binding or breaks with id set to
    // tv_search_result_desc.
    missingId: {
      id = R.id.tv_search_result_desc;
      MultipleTextView tvSearchResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutSearchNoDataBinding((LinearLayout) rootView, tvSearchResultDesc);
    }
    // The NullPointerException message is the fixed prefix plus the resource name, ending in
    // id/tv_search_result_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
