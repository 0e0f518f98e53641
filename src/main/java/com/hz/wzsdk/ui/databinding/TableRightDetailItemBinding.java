/*
 * Wraps an inflated row whose LinearLayout root holds six TextView cells, numbered 0 to 5, each
 * exposed as a public final field. The ids match the first six used by TableRightItemBinding in
 * this document, but they are searched in a different layout, table_right_detail_item, so the two
 * holders are not interchangeable. The holder comes from inflate, which hands off to bind, or from
 * bind given an existing row. bind finds all six cells before constructing, so no field is null.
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

import com.hz.wzsdk.ui.R;

public final class TableRightDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field number follows the id suffix. Cell 0 is the view found with
   * R.id.tv_table_content_right_item0, and so on up to 5.
   */
  @NonNull
  public final TextView tvTableContentRightItem0;

  @NonNull
  public final TextView tvTableContentRightItem1;

  @NonNull
  public final TextView tvTableContentRightItem2;

  @NonNull
  public final TextView tvTableContentRightItem3;

  @NonNull
  public final TextView tvTableContentRightItem4;

  @NonNull
  public final TextView tvTableContentRightItem5;

  /**
   * Private; bind calls it only once all six cells are found.
   */
  private TableRightDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTableContentRightItem0, @NonNull TextView tvTableContentRightItem1,
      @NonNull TextView tvTableContentRightItem2, @NonNull TextView tvTableContentRightItem3,
      @NonNull TextView tvTableContentRightItem4, @NonNull TextView tvTableContentRightItem5) {
    this.rootView = rootView;
    this.tvTableContentRightItem0 = tvTableContentRightItem0;
    this.tvTableContentRightItem1 = tvTableContentRightItem1;
    this.tvTableContentRightItem2 = tvTableContentRightItem2;
    this.tvTableContentRightItem3 = tvTableContentRightItem3;
    this.tvTableContentRightItem4 = tvTableContentRightItem4;
    this.tvTableContentRightItem5 = tvTableContentRightItem5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRightDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRightDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false uses the parent only for layout parameters; the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.table_right_detail_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, after inflation
    // has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRightDetailItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Lookups run from cell 0 upward, and id is set before each one. If cells 2 and 4 are both
      // absent, the exception names only cell 2.
      id = R.id.tv_table_content_right_item0;
      TextView tvTableContentRightItem0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem0 == null) {
        break missingId;
      }

      id = R.id.tv_table_content_right_item1;
      TextView tvTableContentRightItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem1 == null) {
        break missingId;
      }

      id = R.id.tv_table_content_right_item2;
      TextView tvTableContentRightItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem2 == null) {
        break missingId;
      }

      id = R.id.tv_table_content_right_item3;
      TextView tvTableContentRightItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem3 == null) {
        break missingId;
      }

      id = R.id.tv_table_content_right_item4;
      TextView tvTableContentRightItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem4 == null) {
        break missingId;
      }

      id = R.id.tv_table_content_right_item5;
      TextView tvTableContentRightItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem5 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must also be a LinearLayout, or the
      // cast throws a ClassCastException.
      return new TableRightDetailItemBinding((LinearLayout) rootView, tvTableContentRightItem0,
          tvTableContentRightItem1, tvTableContentRightItem2, tvTableContentRightItem3,
          tvTableContentRightItem4, tvTableContentRightItem5);
    }
    // id names whichever cell lookup failed last, turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
