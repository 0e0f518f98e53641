/*
 * Binds the layout_product_detail_dynamic layout and exposes its ColourTextView, RecyclerView and
 * TextView children as public final fields. Both inflate overloads build the tree and end in bind.
 * bind resolves the three ids in turn and builds the instance through the private constructor only
 * when all are found; otherwise it throws. The root is kept for getRoot and must be a
 * LinearLayout.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutProductDetailDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColourTextView appDetailSubTitleRecord2;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final TextView tvDunamicAll;

  private LayoutProductDetailDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull ColourTextView appDetailSubTitleRecord2, @NonNull RecyclerView rvDynamic,
      @NonNull TextView tvDunamicAll) {
    this.rootView = rootView;
    this.appDetailSubTitleRecord2 = appDetailSubTitleRecord2;
    this.rvDynamic = rvDynamic;
    this.tvDunamicAll = tvDunamicAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_detail_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailDynamicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so on a break it names the missing one.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported; for
    // example, app_detail_sub_title_record2 is reported before rv_dynamic.
    missingId: {
      id = R.id.app_detail_sub_title_record2;
      ColourTextView appDetailSubTitleRecord2 = ViewBindings.findChildViewById(rootView, id);
      if (appDetailSubTitleRecord2 == null) {
        break missingId;
      }

      id = R.id.rv_dynamic;
      // The found view is typed by the assignment target, so a view with this id that is not a
      // RecyclerView fails with ClassCastException rather than reaching the break.
      RecyclerView rvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_dunamic_all;
      TextView tvDunamicAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDunamicAll == null) {
        break missingId;
      }

      return new LayoutProductDetailDynamicBinding((LinearLayout) rootView,
          appDetailSubTitleRecord2, rvDynamic, tvDunamicAll);
    }
    // getResourceName gives the full package:type/entry name, so a missing rv_dynamic yields a
    // message ending in id/rv_dynamic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
