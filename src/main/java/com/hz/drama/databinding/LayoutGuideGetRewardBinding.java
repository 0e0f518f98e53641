/*
 * Gives typed access to the layout_guide_get_reward layout: a LinearLayout root with one ImageView
 * under id ivFinger. bind checks for that ImageView and builds the object. inflate inflates the
 * layout, optionally attaches it and then calls bind.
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

public final class LayoutGuideGetRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinger;

  private LayoutGuideGetRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinger) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must place in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false turns the root's layout attributes into layout params for
    // that parent, yet still returns the root itself. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_guide_get_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideGetRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivFinger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      return new LayoutGuideGetRewardBinding((LinearLayout) rootView, ivFinger);
    }
    // The message gives the id in package:id/name form, as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
