/*
 * Binds the fragment_product_child layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up a grid, a pager and a switch button below that root. If any of
 * the three is absent, bind throws before a binding is built, so a binding never holds a partial
 * set of views.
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

import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;

public final class FragmentProductChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView gvProduct;

  @NonNull
  public final NoScrollViewPager nsvProductChild;

  @NonNull
  public final SwitchButton sbtnTab;

  private FragmentProductChildBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridView gvProduct, @NonNull NoScrollViewPager nsvProductChild,
      @NonNull SwitchButton sbtnTab) {
    this.rootView = rootView;
    this.gvProduct = gvProduct;
    this.nsvProductChild = nsvProductChild;
    this.sbtnTab = sbtnTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout parameters and the
    // returned view is the layout root itself, which bind and the cast in bind rely on.
    View root = inflater.inflate(R.layout.fragment_product_child, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductChildBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the ID that failed; for
    // example, with gv_product found and nsv_product_child absent, the message names
    // nsv_product_child.
    missingId: {
      id = R.id.gv_product;
      CustomGridView gvProduct = ViewBindings.findChildViewById(rootView, id);
      if (gvProduct == null) {
        break missingId;
      }

      id = R.id.nsv_product_child;
      NoScrollViewPager nsvProductChild = ViewBindings.findChildViewById(rootView, id);
      if (nsvProductChild == null) {
        break missingId;
      }

      id = R.id.sbtn_tab;
      SwitchButton sbtnTab = ViewBindings.findChildViewById(rootView, id);
      if (sbtnTab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentProductChildBinding((LinearLayout) rootView, gvProduct, nsvProductChild,
          sbtnTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
