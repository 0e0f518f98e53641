/*
 * Binds the load-more footer layout: a RelativeLayout root holding a ColourTextView and a
 * ProgressBar. inflate builds the view tree from the layout resource and hands it to bind. bind
 * looks up both children and reuses the root as the rll field. Only the two children can be
 * missing, and a missing one ends in a NullPointerException naming its ID.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColourTextView ctvLoad;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rll;

  private LayoutLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ColourTextView ctvLoad, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rll) {
    this.rootView = rootView;
    this.ctvLoad = ctvLoad;
    this.progressBar = progressBar;
    this.rll = rll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the footer root as the returned view, which bind
    // needs for its casts and lookups.
    View root = inflater.inflate(R.layout.layout_load_more, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup fails, the break leaves it naming that child
    // for the message below.
    missingId: {
      id = R.id.ctv_load;
      ColourTextView ctvLoad = ViewBindings.findChildViewById(rootView, id);
      if (ctvLoad == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rll is the root itself, cast rather than searched for, so it is always the same object as
      // rootView.
      RelativeLayout rll = (RelativeLayout) rootView;

      // Both casts need the layout root to be a RelativeLayout; otherwise a ClassCastException
      // results.
      return new LayoutLoadMoreBinding((RelativeLayout) rootView, ctvLoad, progressBar, rll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
