/*
 * Wraps the layout_product_detail_brief layout. The inflate methods create the view tree and hand
 * its root to bind, which looks up two required TextViews by id and passes them, with the root
 * cast to LinearLayout, to the private constructor. Since the constructor is private, bind is the
 * only way an instance is made, so every instance holds non-null views found under one root.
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

public final class LayoutProductDetailBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appDetailContent;

  @NonNull
  public final TextView tvProductIntro;

  private LayoutProductDetailBriefBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appDetailContent, @NonNull TextView tvProductIntro) {
    this.rootView = rootView;
    this.appDetailContent = appDetailContent;
    this.tvProductIntro = tvProductIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent while still returning the layout's own root, so bind gets the right view; addView
    // below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_detail_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailBriefBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so on a break it names the missing one.
    int id;
    missingId: {
      id = R.id.app_detail_content;
      TextView appDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (appDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_product_intro;
      TextView tvProductIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvProductIntro == null) {
        break missingId;
      }

      return new LayoutProductDetailBriefBinding((LinearLayout) rootView, appDetailContent,
          tvProductIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
