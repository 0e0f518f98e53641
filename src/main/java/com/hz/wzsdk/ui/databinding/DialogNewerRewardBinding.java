/*
 * Wraps the dialog_newer_reward layout: a LinearLayout root holding the ShapeTextView tv_get and
 * the MultipleTextView tv_reward_value. inflate builds the tree and defers to bind. bind finds
 * both children and keeps them in final fields, or throws an exception naming the first missing
 * id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class DialogNewerRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvGet;

  @NonNull
  public final MultipleTextView tvRewardValue;

  private DialogNewerRewardBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvGet,
      @NonNull MultipleTextView tvRewardValue) {
    this.rootView = rootView;
    this.tvGet = tvGet;
    this.tvRewardValue = tvRewardValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewerRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller gets a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewerRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true LayoutInflater
    // would return parent instead of the inflated view and bind would look up ids under the wrong
    // root.
    View root = inflater.inflate(R.layout.dialog_newer_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewerRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_get;
      // tv_get is checked before tv_reward_value; if both are absent only tv_get is named.
      ShapeTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_reward_value;
      MultipleTextView tvRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardValue == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view message if the root is not a
      // LinearLayout.
      return new DialogNewerRewardBinding((LinearLayout) rootView, tvGet, tvRewardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
