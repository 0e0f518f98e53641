/*
 * Gives typed access to the layout_draw_ad layout: a LinearLayout root holding a FrameLayout and a
 * LottieAnimationView from the Lottie library. inflate inflates the layout and passes it to bind,
 * which requires both children before it builds the object.
 */
package com.hz.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.drama.R;

public final class LayoutDrawAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LottieAnimationView lightAnim;

  private LayoutDrawAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull LottieAnimationView lightAnim) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.lightAnim = lightAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent, so attach stays false here.
    // addView runs only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_draw_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // adLayout is checked before lightAnim, so when both are absent the exception names adLayout.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.lightAnim;
      LottieAnimationView lightAnim = ViewBindings.findChildViewById(rootView, id);
      if (lightAnim == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LayoutDrawAdBinding((LinearLayout) rootView, adLayout, lightAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
