/*
 * Binds the spinner item layout, a lone TextView that serves both as root and as the ctv field.
 * Either inflate overload inflates it and calls bind, which checks for null, casts and wraps the
 * view.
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

public final class LayoutRankSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ctv;

  /**
   * Receives the same TextView twice from bind; the two fields alias one view.
   */
  private LayoutRankSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView ctv) {
    this.rootView = rootView;
    this.ctv = ctv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the TextView itself; addView then attaches it
    // if asked.
    View root = inflater.inflate(R.layout.layout_rank_spinner_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankSpinnerItemBinding bind(@NonNull View rootView) {
    // Rejects null before the cast, so the failure names rootView instead of surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root itself is the text view, and a non-TextView root throws
    // ClassCastException here.
    TextView ctv = (TextView) rootView;

    return new LayoutRankSpinnerItemBinding((TextView) rootView, ctv);
  }
}
