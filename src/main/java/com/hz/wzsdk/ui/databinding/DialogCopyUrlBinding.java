/*
 * Gives typed access to the views of the dialog_copy_url layout so that callers do not repeat id
 * lookups. Both inflate overloads end in bind, which also accepts a root that is already inflated.
 * bind resolves the four child views in a fixed order and returns a binding only when every one of
 * them exists.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogCopyUrlBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, which returns the RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCopyUrl;

  @NonNull
  public final TextView tvUrl;

  private DialogCopyUrlBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull LinearLayout llContent,
      @NonNull TextView tvCopyUrl, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.llContent = llContent;
    this.tvCopyUrl = tvCopyUrl;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater gives the root no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so parent only supplies layout params for the
    // root, and any attaching is done by the branch below.
    View root = inflater.inflate(R.layout.dialog_copy_url, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyUrlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_url;
      TextView tvCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and a root of any other type
      // throws ClassCastException.
      return new DialogCopyUrlBinding((RelativeLayout) rootView, bannerLayout, llContent,
          tvCopyUrl, tvUrl);
    }
    // id still holds the first lookup that failed, so if ll_content is absent the message names
    // ll_content and not the later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
