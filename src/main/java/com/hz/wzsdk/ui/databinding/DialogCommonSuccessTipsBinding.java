/*
 * Binds dialog_common_success_tips, a LinearLayout root with a FrameLayout, a TextView and a
 * ColourTextView, to typed fields. It uses the iv_exit_header, tv_tips and tv_title ids also bound
 * by the fail-tips binding, but requires no banner or AddCustomServiceView. Inflation funnels into
 * bind, which checks the three ids in order and throws a NullPointerException naming the first one
 * missing.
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

public final class DialogCommonSuccessTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ivExitHeader;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ColourTextView tvTitle;

  /**
   * Private, so fields are only ever set from bind's verified lookups.
   */
  private DialogCommonSuccessTipsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ivExitHeader, @NonNull TextView tvTips,
      @NonNull ColourTextView tvTitle) {
    this.rootView = rootView;
    this.ivExitHeader = ivExitHeader;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes get no LayoutParams.
   */
  @NonNull
  public static DialogCommonSuccessTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSuccessTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.dialog_common_success_tips, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSuccessTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if tv_title is absent, iv_exit_header and tv_tips resolve, id stays
    // R.id.tv_title, and the message reports that name.
    missingId: {
      id = R.id.iv_exit_header;
      FrameLayout ivExitHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExitHeader == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ColourTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogCommonSuccessTipsBinding((LinearLayout) rootView, ivExitHeader, tvTips,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
