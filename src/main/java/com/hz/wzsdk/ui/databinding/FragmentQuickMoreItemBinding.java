/*
 * Binds the fragment_quick_more_item layout, a LinearLayout root with a title text and a grid, to
 * typed fields. inflate creates the tree and passes the root to bind. bind resolves the title and
 * grid below that root and throws with the first missing ID's resource name, so a returned binding
 * always has both views.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.ui.R;

public final class FragmentQuickMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGridView gvQuickMoreItemList;

  /**
   * Plain TextView, so the layout view with this ID must be a TextView or a subclass, or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final TextView tvQuickMoreItemTitle;

  private FragmentQuickMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridView gvQuickMoreItemList, @NonNull TextView tvQuickMoreItemTitle) {
    this.rootView = rootView;
    this.gvQuickMoreItemList = gvQuickMoreItemList;
    this.tvQuickMoreItemTitle = tvQuickMoreItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item root. Attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_quick_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that failed. For instance, a layout with the grid but no
    // title text ends with id equal to tv_quick_more_item_title.
    missingId: {
      id = R.id.gv_quick_more_item_list;
      CustomGridView gvQuickMoreItemList = ViewBindings.findChildViewById(rootView, id);
      if (gvQuickMoreItemList == null) {
        break missingId;
      }

      id = R.id.tv_quick_more_item_title;
      TextView tvQuickMoreItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMoreItemTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new FragmentQuickMoreItemBinding((LinearLayout) rootView, gvQuickMoreItemList,
          tvQuickMoreItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
