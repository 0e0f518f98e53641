/*
 * Binds the quick more item layout, whose RelativeLayout root holds an icon ImageView and a name
 * TextView. Both inflate methods end in bind, which looks up the two children and builds the
 * binding through the private constructor. If either child is absent, bind throws a
 * NullPointerException that names the first missing one.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class LayoutQuickMoreItemItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQuickIcon;

  @NonNull
  public final RelativeLayout rlQuickMoreItemMain;

  @NonNull
  public final TextView tvQuickName;

  private LayoutQuickMoreItemItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQuickIcon, @NonNull RelativeLayout rlQuickMoreItemMain,
      @NonNull TextView tvQuickName) {
    // The root is stored twice, here and as rlQuickMoreItemMain, because bind passes the same view
    // for both arguments.
    this.rootView = rootView;
    this.ivQuickIcon = ivQuickIcon;
    this.rlQuickMoreItemMain = rlQuickMoreItemMain;
    this.tvQuickName = tvQuickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickMoreItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickMoreItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attaching is done by hand below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_more_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickMoreItemItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    // If iv_quick_icon is missing, the error names it and tv_quick_name is never checked.
    missingId: {
      id = R.id.iv_quick_icon;
      ImageView ivQuickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickIcon == null) {
        break missingId;
      }

      // Not looked up: this field is the root itself, cast directly. As a result
      // rlQuickMoreItemMain and getRoot() return the same view and there is no null case to test.
      RelativeLayout rlQuickMoreItemMain = (RelativeLayout) rootView;

      id = R.id.tv_quick_name;
      TextView tvQuickName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickName == null) {
        break missingId;
      }

      return new LayoutQuickMoreItemItemBinding((RelativeLayout) rootView, ivQuickIcon,
          rlQuickMoreItemMain, tvQuickName);
    }
    // Resolves the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
