/*
 * Inflates the guide-like layout and holds typed references to its RecyclerView, shape text views
 * and plain text views. Both inflate overloads hand the new root to bind, which looks the children
 * up in a fixed order and either builds the object or throws naming the first absent id; the
 * background field is the root itself.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentGuideLikeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final ShapeTextView tvFinish;

  @NonNull
  public final TextView tvNewerEnter;

  @NonNull
  public final ShapeTextView tvSkip;

  @NonNull
  public final TextView tvSortDesc;

  @NonNull
  public final TextView tvSortTitle;

  private FragmentGuideLikeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlBg, @NonNull ShapeTextView tvFinish,
      @NonNull TextView tvNewerEnter, @NonNull ShapeTextView tvSkip, @NonNull TextView tvSortDesc,
      @NonNull TextView tvSortTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.rlBg = rlBg;
    this.tvFinish = tvFinish;
    this.tvNewerEnter = tvNewerEnter;
    this.tvSkip = tvSkip;
    this.tvSortDesc = tvSortDesc;
    this.tvSortTitle = tvSortTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideLikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and the inflater ignores any layout params declared
    // on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideLikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_like_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideLikeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's descendants, so the root is
      // cast and stored as both rlBg and rootView, throwing ClassCastException if it is not a
      // RelativeLayout.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // Example: if recycler is found but tv_finish is not, id still holds R.id.tv_finish at the
      // break, so the exception message ends with id/tv_finish.
      id = R.id.tv_finish;
      ShapeTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_newer_enter;
      TextView tvNewerEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerEnter == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      ShapeTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_sort_desc;
      TextView tvSortDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortDesc == null) {
        break missingId;
      }

      id = R.id.tv_sort_title;
      TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTitle == null) {
        break missingId;
      }

      // Reached only when all six searched views were found.
      return new FragmentGuideLikeLayoutBinding((RelativeLayout) rootView, recycler, rlBg,
          tvFinish, tvNewerEnter, tvSkip, tvSortDesc, tvSortTitle);
    }
    // getResourceName turns the id into its package:id/name form, so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
