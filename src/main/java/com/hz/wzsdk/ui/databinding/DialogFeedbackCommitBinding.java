/*
 * Binds the ivExitHeader, tvCollect and tvExitTitle views of the dialog_feedback_commit layout to
 * final fields under a LinearLayout root. The inflate overloads inflate the layout, may attach it
 * to a parent, and pass it to bind. bind resolves the children in order and either constructs the
 * binding or throws, naming the first id it could not find.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.ui.R;

public final class DialogFeedbackCommitBinding implements ViewBinding {
  /**
   * getRoot is the only access to this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ivExitHeader;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final ColourTextView tvExitTitle;

  private DialogFeedbackCommitBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ivExitHeader, @NonNull TextView tvCollect,
      @NonNull ColourTextView tvExitTitle) {
    this.rootView = rootView;
    this.ivExitHeader = ivExitHeader;
    this.tvCollect = tvCollect;
    this.tvExitTitle = tvExitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, so the layout params come from parent and
    // attachment depends only on the flag.
    View root = inflater.inflate(R.layout.dialog_feedback_commit, parent, false);
    // addView is called on parent here, so parent must be non-null whenever the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackCommitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The lookups go iv_exit_header, then tv_collect, then tv_exit_title, and the first one that
    // misses ends the block. If tv_collect is absent, tv_exit_title is never looked up.
    missingId: {
      id = R.id.iv_exit_header;
      FrameLayout ivExitHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExitHeader == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_exit_title;
      ColourTextView tvExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this fails with ClassCastException if the layout's
      // top element is of another type.
      return new DialogFeedbackCommitBinding((LinearLayout) rootView, ivExitHeader, tvCollect,
          tvExitTitle);
    }
    // The resource name of the missing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
