/*
 * Wraps an inflated row whose LinearLayout root holds eight TextView cells, numbered 0 to 7, each
 * a public final field. It shares ids 0 to 5 with TableRightDetailItemBinding but inflates
 * table_right_item and adds cells 6 and 7. A row bound here must contain all eight ids. Callers
 * use inflate, which always passes through bind, or call bind on a row they already have. bind
 * checks the eight cells in numeric order and builds the holder only when every one is present.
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

public final class TableRightItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field numbers follow the id suffixes: cell 0 comes from R.id.tv_table_content_right_item0,
   * through cell 7.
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

  @NonNull
  public final TextView tvTableContentRightItem6;

  @NonNull
  public final TextView tvTableContentRightItem7;

  /**
   * Private, so a holder exists only after bind has found all eight cells; each field is assigned
   * once.
   */
  private TableRightItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTableContentRightItem0, @NonNull TextView tvTableContentRightItem1,
      @NonNull TextView tvTableContentRightItem2, @NonNull TextView tvTableContentRightItem3,
      @NonNull TextView tvTableContentRightItem4, @NonNull TextView tvTableContentRightItem5,
      @NonNull TextView tvTableContentRightItem6, @NonNull TextView tvTableContentRightItem7) {
    this.rootView = rootView;
    this.tvTableContentRightItem0 = tvTableContentRightItem0;
    this.tvTableContentRightItem1 = tvTableContentRightItem1;
    this.tvTableContentRightItem2 = tvTableContentRightItem2;
    this.tvTableContentRightItem3 = tvTableContentRightItem3;
    this.tvTableContentRightItem4 = tvTableContentRightItem4;
    this.tvTableContentRightItem5 = tvTableContentRightItem5;
    this.tvTableContentRightItem6 = tvTableContentRightItem6;
    this.tvTableContentRightItem7 = tvTableContentRightItem7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the row itself and bind searches inside
    // it rather than inside the parent.
    View root = inflater.inflate(R.layout.table_right_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRightItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // id is updated before each search, so the exception names the cell that was not found. The
      // search stops at the first gap, lowest number first.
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

      // Cells 6 and 7 are what this row adds over the six-cell detail row. A layout that has only
      // cells 0 to 5 fails here, with the message naming item6.
      id = R.id.tv_table_content_right_item6;
      TextView tvTableContentRightItem6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem6 == null) {
        break missingId;
      }

      id = R.id.tv_table_content_right_item7;
      TextView tvTableContentRightItem7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTableContentRightItem7 == null) {
        break missingId;
      }

      // All eight cells are found before the root is cast; a root that is not a LinearLayout
      // throws a ClassCastException here.
      return new TableRightItemBinding((LinearLayout) rootView, tvTableContentRightItem0,
          tvTableContentRightItem1, tvTableContentRightItem2, tvTableContentRightItem3,
          tvTableContentRightItem4, tvTableContentRightItem5, tvTableContentRightItem6,
          tvTableContentRightItem7);
    }
    // Example: if only cell 7 is absent, the first seven lookups pass, id holds
    // R.id.tv_table_content_right_item7, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
