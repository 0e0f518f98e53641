/*
 * Binds the unregister-reason item layout, a LinearLayout root with an EditText, a plain View and
 * a TextView, into one object with final fields. Both inflate overloads pass through bind, which
 * checks every child before it builds the binding, so no field is ever null. The first child that
 * is missing stops binding with a NullPointerException carrying its resource name.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class LayoutItemUnregisterReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvReason;

  private LayoutItemUnregisterReasonBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etOtherReason, @NonNull View line, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.etOtherReason = etOtherReason;
    this.line = line;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemUnregisterReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is never attached here, even with a parent, so bind always gets the layout
    // root. Attachment, when asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.layout_item_unregister_reason, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemUnregisterReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found. The code after the labeled block reads it from there.
    missingId: {
      id = R.id.et_other_reason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.line;
      // This child is bound as a plain View, so any view class carrying this ID satisfies the
      // lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new LayoutItemUnregisterReasonBinding((LinearLayout) rootView, etOtherReason, line,
          tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
