/*
 * Binds the quick-entry item layout, whose RelativeLayout root holds a ColourTextView name and an
 * ImageView icon, to typed final fields. Both inflate overloads inflate the layout resource and
 * then call bind. bind looks up the two children and calls the private constructor only when both
 * are found. A missing child stops binding with a NullPointerException that names the absent ID.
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

public final class LayoutMineQuickTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvQuickName;

  @NonNull
  public final ImageView ivQuickIcon;

  private LayoutMineQuickTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvQuickName, @NonNull ImageView ivQuickIcon) {
    this.rootView = rootView;
    this.ctvQuickName = ctvQuickName;
    this.ivQuickIcon = ivQuickIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineQuickTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineQuickTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind requires. Any
    // attachment is done afterwards by addView.
    View root = inflater.inflate(R.layout.layout_mine_quick_top_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineQuickTopItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the ID being searched, so a break leaves it naming the
    // first missing child. The name lookup runs first, so if both children are missing, only
    // ctv_quick_name is reported.
    missingId: {
      id = R.id.ctv_quick_name;
      ColourTextView ctvQuickName = ViewBindings.findChildViewById(rootView, id);
      if (ctvQuickName == null) {
        break missingId;
      }

      id = R.id.iv_quick_icon;
      ImageView ivQuickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutMineQuickTopItemBinding((RelativeLayout) rootView, ctvQuickName,
          ivQuickIcon);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
