/*
 * Wraps the like-setting item layout, a RelativeLayout holding an ImageView and a TextView, in a
 * binding with final fields. inflate creates the views and then calls bind, which finds both
 * children by ID and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the missing resource.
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

public final class LayoutLikeSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvTagName;

  private LayoutLikeSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLike,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params until a container
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the item root, not the parent.
    // Attaching is then done by hand if requested.
    View root = inflater.inflate(R.layout.layout_like_setting_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since parent is not checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeSettingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id receives the ID being searched. If iv_like is missing, the break
    // exits with id still set to it, and the message names iv_like before tv_tag_name is tried.
    missingId: {
      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new LayoutLikeSettingItemBinding((RelativeLayout) rootView, ivLike, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
