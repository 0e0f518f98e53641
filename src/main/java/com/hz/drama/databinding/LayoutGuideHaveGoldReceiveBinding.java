/*
 * Gives typed access to the layout_guide_have_gold_receive layout: a LinearLayout root with an
 * ImageView, a BlurView and a ShapeTextView. bind finds the three children by id in turn and
 * builds the object only when all of them exist, throwing with the first absent id otherwise.
 * inflate inflates the layout and delegates to bind.
 */
package com.hz.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;

import eightbitlab.com.blurview.BlurView;

public final class LayoutGuideHaveGoldReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  /**
   * bind only finds this view; it sets nothing on it.
   */
  @NonNull
  public final BlurView nextStepBlur;

  @NonNull
  public final ShapeTextView tvNextStep;

  private LayoutGuideHaveGoldReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFinger, @NonNull BlurView nextStepBlur,
      @NonNull ShapeTextView tvNextStep) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.nextStepBlur = nextStepBlur;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideHaveGoldReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root, to be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideHaveGoldReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the root, hence false
    // here. The manual addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_guide_have_gold_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideHaveGoldReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ivFinger and nextStepBlur exist but tvNextStep does not, id holds R.id.tvNextStep at the
    // break.
    missingId: {
      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.nextStepBlur;
      BlurView nextStepBlur = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBlur == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      ShapeTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      return new LayoutGuideHaveGoldReceiveBinding((LinearLayout) rootView, ivFinger, nextStepBlur,
          tvNextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
