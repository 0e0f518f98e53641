/*
 * Binds the fragment_product_list layout, whose RelativeLayout root holds a single recycler list,
 * to a typed field. inflate creates the tree and calls bind. bind throws, naming the ID, if the
 * list is not found below the root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView crvProductList;

  private FragmentProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView crvProductList) {
    this.rootView = rootView;
    this.crvProductList = crvProductList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. It is added to parent
    // below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block. The null check below throws directly.
    int id = R.id.crv_product_list;
    CustomRecyclerView crvProductList = ViewBindings.findChildViewById(rootView, id);
    if (crvProductList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a RelativeLayout; other root types throw
    // ClassCastException.
    return new FragmentProductListBinding((RelativeLayout) rootView, crvProductList);
  }
}
