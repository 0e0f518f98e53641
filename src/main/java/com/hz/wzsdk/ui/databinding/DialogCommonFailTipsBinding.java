/*
 * Binds dialog_common_fail_tips, a LinearLayout root with six required descendants, among them an
 * AddCustomServiceView, a RoundFrameLayout and a ColourTextView. inflate creates the tree
 * unattached, adds it to parent only on request, then calls bind. bind looks up each id in a fixed
 * order and builds the binding only if all six are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

public final class DialogCommonFailTipsBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and non-null, filled only after every lookup in bind succeeds.
   */
  @NonNull
  public final AddCustomServiceView acsv;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final FrameLayout ivExitHeader;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ColourTextView tvTitle;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private DialogCommonFailTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AddCustomServiceView acsv, @NonNull RoundFrameLayout bannerLayout,
      @NonNull FrameLayout ivExitHeader, @NonNull TextView tvGet, @NonNull TextView tvTips,
      @NonNull ColourTextView tvTitle) {
    this.rootView = rootView;
    this.acsv = acsv;
    this.bannerLayout = bannerLayout;
    this.ivExitHeader = ivExitHeader;
    this.tvGet = tvGet;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonFailTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToRoot is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogCommonFailTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.dialog_common_fail_tips, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonFailTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id must match the layout exactly, including the camel-case bannerLayout beside the
    // snake-case ones, because a mismatch shows up only at runtime as the exception below.
    missingId: {
      id = R.id.acsv;
      // findChildViewById searches below rootView. A match of the wrong class fails with
      // ClassCastException on assignment instead of breaking out.
      AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
      if (acsv == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_exit_header;
      FrameLayout ivExitHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExitHeader == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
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

      // Reached only when all six views were found.
      return new DialogCommonFailTipsBinding((LinearLayout) rootView, acsv, bannerLayout,
          ivExitHeader, tvGet, tvTips, tvTitle);
    }
    // id still holds the first failed lookup, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
