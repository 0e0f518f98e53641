/*
 * Inflates the guide layout and keeps typed references to its root and its one ImageView child.
 * Both inflate overloads finish in bind, which searches only for that image and reuses the root as
 * the background container.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class FragmentGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ConstraintLayout rlBg;

  private FragmentGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCenter,
      @NonNull ConstraintLayout rlBg) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can supply layout params to the root, while
    // attaching is left to the addView below; attachToParent true with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // rl_bg is the root itself, which findChildViewById never returns since it searches below
      // the root, so rlBg and rootView are one object; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rlBg = (ConstraintLayout) rootView;

      return new FragmentGuideLayoutBinding((ConstraintLayout) rootView, ivCenter, rlBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
