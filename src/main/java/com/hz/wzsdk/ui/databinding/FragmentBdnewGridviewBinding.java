/*
 * Wraps the fragment_bdnew_gridview layout, whose root LinearLayout holds one required
 * CustomGridView; inflate creates the tree, and bind checks for the grid and stores both views.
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
import com.hz.wzsdk.ui.R;

public final class FragmentBdnewGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView gvBdnewGridview;

  private FragmentBdnewGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridView gvBdnewGridview) {
    this.rootView = rootView;
    this.gvBdnewGridview = gvBdnewGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdnewGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdnewGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's own root is returned and bound; when
    // attachToParent is true, the root is added to parent here, so parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_bdnew_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdnewGridviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // With a single lookup, the only message bind can produce names gv_bdnew_gridview; a root
      // that is not a LinearLayout instead fails at the cast below.
      id = R.id.gv_bdnew_gridview;
      CustomGridView gvBdnewGridview = ViewBindings.findChildViewById(rootView, id);
      if (gvBdnewGridview == null) {
        break missingId;
      }

      return new FragmentBdnewGridviewBinding((LinearLayout) rootView, gvBdnewGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
