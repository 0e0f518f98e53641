/*
 * Binds the common-use item layout, a RelativeLayout root holding a ColourTextView label and an
 * ImageView, to typed final fields. inflate creates the view tree from the layout resource and
 * passes it to bind. bind finds both children by ID and builds the binding only when both exist,
 * so a returned binding never has null fields. A missing child ends binding with a
 * NullPointerException naming its resource.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutMineCommonUseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvCommonUseName;

  @NonNull
  public final ImageView ivCommonUse;

  private LayoutMineCommonUseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvCommonUseName, @NonNull ImageView ivCommonUse) {
    this.rootView = rootView;
    this.ctvCommonUseName = ctvCommonUseName;
    this.ivCommonUse = ivCommonUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineCommonUseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineCommonUseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_mine_common_use_item, parent, false);
    if (attachToParent) {
      // A true attachToParent here requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineCommonUseItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the view being searched. When a lookup returns null, the break leaves id
    // set, and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.ctv_common_use_name;
      // If the view under this ID is not a ColourTextView, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      ColourTextView ctvCommonUseName = ViewBindings.findChildViewById(rootView, id);
      if (ctvCommonUseName == null) {
        break missingId;
      }

      id = R.id.iv_common_use;
      ImageView ivCommonUse = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonUse == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutMineCommonUseItemBinding((RelativeLayout) rootView, ctvCommonUseName,
          ivCommonUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
