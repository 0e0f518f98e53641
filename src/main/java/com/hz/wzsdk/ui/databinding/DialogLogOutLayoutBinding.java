/*
 * Wraps the dialog_log_out_layout layout, whose root must be a LinearLayout. inflate creates the
 * tree and passes it to bind. bind resolves six children: a banner container, two text views used
 * as buttons, a ColourTextView title, a header frame and a tip text. It keeps them, with the root,
 * in final fields. A missing child stops construction with an exception, so a returned binding has
 * every field non-null.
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
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogLogOutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ColourTextView ctvTitle;

  @NonNull
  public final FrameLayout ivExitHeader;

  @NonNull
  public final TextView tvTip;

  private DialogLogOutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull TextView btnCancel,
      @NonNull TextView btnExit, @NonNull ColourTextView ctvTitle,
      @NonNull FrameLayout ivExitHeader, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.ctvTitle = ctvTitle;
    this.ivExitHeader = ivExitHeader;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout params
    // are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because with true LayoutInflater would return parent, and
    // bind would search and cast the wrong view. The manual addView attaches when asked and needs
    // a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_log_out_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogOutLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The six lookups are ordered by id name; with btn_exit and tv_tip both missing, the block
      // stops at btn_exit and that id is the one reported.
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      ColourTextView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      // The ivExitHeader field is a FrameLayout, so the view under iv_exit_header must be one; a
      // mismatched type fails at this assignment with ClassCastException.
      id = R.id.iv_exit_header;
      FrameLayout ivExitHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExitHeader == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogLogOutLayoutBinding((LinearLayout) rootView, bannerLayout, btnCancel,
          btnExit, ctvTitle, ivExitHeader, tvTip);
    }
    // Reached only through a break, when id names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
