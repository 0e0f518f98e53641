/*
 * Binds the fragment_product_dynamic layout, which contains a recycler list, a toolbar and an
 * empty-state container, to typed fields. inflate creates the tree from that layout and passes its
 * root to bind. bind resolves the three children in a fixed order and throws as soon as one is
 * missing, naming it.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentProductDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView crvDynamic;

  @NonNull
  public final CustomToolBar ctbProductDynamic;

  /**
   * Held as a plain RelativeLayout. The binding itself never changes its visibility, so showing it
   * in place of the list is up to the caller.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  private FragmentProductDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView crvDynamic, @NonNull CustomToolBar ctbProductDynamic,
      @NonNull RelativeLayout rlEmpty) {
    this.rootView = rootView;
    this.crvDynamic = crvDynamic;
    this.ctbProductDynamic = ctbProductDynamic;
    this.rlEmpty = rlEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_product_dynamic, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDynamicBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A break leaves it on the first absent view, for example
    // ctb_product_dynamic when crv_dynamic was found but the toolbar was not.
    missingId: {
      id = R.id.crv_dynamic;
      CustomRecyclerView crvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (crvDynamic == null) {
        break missingId;
      }

      id = R.id.ctb_product_dynamic;
      CustomToolBar ctbProductDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ctbProductDynamic == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new FragmentProductDynamicBinding((LinearLayout) rootView, crvDynamic,
          ctbProductDynamic, rlEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
