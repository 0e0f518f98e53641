/*
 * Gives typed access to the layout_guide_drama_earn_gold layout: a LinearLayout root with a single
 * ShapeTextView under id tvNextStep. inflate creates the tree and hands it to bind, which confirms
 * that child before building the object.
 */
package com.hz.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;

public final class LayoutGuideDramaEarnGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvNextStep;

  private LayoutGuideDramaEarnGoldBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvNextStep) {
    this.rootView = rootView;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideDramaEarnGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideDramaEarnGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_guide_drama_earn_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideDramaEarnGoldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvNextStep;
      // The found view is cast to ShapeTextView on assignment, so a view of another class under
      // this id throws ClassCastException rather than the missing-view exception.
      ShapeTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      return new LayoutGuideDramaEarnGoldBinding((LinearLayout) rootView, tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
