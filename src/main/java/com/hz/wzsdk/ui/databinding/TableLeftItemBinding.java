/*
 * Wraps an inflated row whose RelativeLayout root holds a single TextView. Either inflate method
 * or bind produces the holder, and bind refuses to build it when that one text view is absent.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class TableLeftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTableContentItemLeft;

  private TableLeftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTableContentItemLeft) {
    this.rootView = rootView;
    this.tvTableContentItemLeft = tvTableContentItemLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent adds the row afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.table_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableLeftItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tv_table_content_item_left;
      TextView tvTableContentItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentItemLeft == null) {
        break missingId;
      }

      // With only one child, the root cast is the last check left; a root that is not a
      // RelativeLayout throws a ClassCastException here.
      return new TableLeftItemBinding((RelativeLayout) rootView, tvTableContentItemLeft);
    }
    // Only the lookup of tv_table_content_item_left can reach this point, so the message always
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
