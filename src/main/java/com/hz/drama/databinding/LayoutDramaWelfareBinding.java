/*
 * Gives typed access to the layout_drama_welfare layout: a ConstraintLayout root holding a plain
 * View, a ShapeTextView, a MultipleTextView and three TextViews. The custom widgets come from the
 * com.hz.wzsdk widget package. bind resolves all six by id and builds the object only when each
 * one exists; inflate inflates the layout first and then delegates to bind.
 */
package com.hz.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;

public final class LayoutDramaWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget type under id infoBg is accepted.
   */
  @NonNull
  public final View infoBg;

  @NonNull
  public final ShapeTextView ivGetReward;

  @NonNull
  public final TextView tvCurrentGet;

  @NonNull
  public final MultipleTextView tvReward;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTotalReward;

  private LayoutDramaWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull View infoBg,
      @NonNull ShapeTextView ivGetReward, @NonNull TextView tvCurrentGet,
      @NonNull MultipleTextView tvReward, @NonNull TextView tvRule, @NonNull TextView tvTotalReward) {
    this.rootView = rootView;
    this.infoBg = infoBg;
    this.ivGetReward = ivGetReward;
    this.tvCurrentGet = tvCurrentGet;
    this.tvReward = tvReward;
    this.tvRule = tvRule;
    this.tvTotalReward = tvTotalReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDramaWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDramaWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drama_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDramaWelfareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is infoBg, ivGetReward, tvCurrentGet, tvReward, tvRule, tvTotalReward. A missing
    // tvRule, for instance, is reported only when the first four were all found.
    missingId: {
      id = R.id.infoBg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.ivGetReward;
      // findChildViewById is generic and the result is cast to the declared type here. A view of
      // another class under this id therefore throws ClassCastException instead of reaching the
      // missing-view path.
      ShapeTextView ivGetReward = ViewBindings.findChildViewById(rootView, id);
      if (ivGetReward == null) {
        break missingId;
      }

      id = R.id.tvCurrentGet;
      TextView tvCurrentGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentGet == null) {
        break missingId;
      }

      id = R.id.tvReward;
      MultipleTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvTotalReward;
      TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReward == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutDramaWelfareBinding((ConstraintLayout) rootView, infoBg, ivGetReward,
          tvCurrentGet, tvReward, tvRule, tvTotalReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
