/*
 * Binds the spinner drop-down item layout, whose root is a single TextView, so no child lookup is
 * needed. inflate builds the view and bind wraps it, and rootView and ctv refer to that same
 * TextView.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hz.wzsdk.ui.R;

public final class LayoutRankSpinnerDropItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ctv;

  /**
   * bind passes the same object for both arguments, so ctv and getRoot return one view.
   */
  private LayoutRankSpinnerDropItemBinding(@NonNull TextView rootView, @NonNull TextView ctv) {
    this.rootView = rootView;
    this.ctv = ctv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankSpinnerDropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankSpinnerDropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached below only when requested, so bind receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.layout_rank_spinner_drop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankSpinnerDropItemBinding bind(@NonNull View rootView) {
    // bind does no lookups that would fail on null on their own, so this check rejects a null view
    // early and names the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    TextView ctv = (TextView) rootView;

    return new LayoutRankSpinnerDropItemBinding((TextView) rootView, ctv);
  }
}
