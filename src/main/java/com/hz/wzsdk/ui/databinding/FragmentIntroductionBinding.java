/*
 * Inflates the introduction fragment layout, a LinearLayout root holding a toolbar, a back image,
 * a custom web view, an ad container and a spacer view, and exposes them as typed fields. Calls
 * flow from either inflate overload into bind, which resolves the six children in order and throws
 * on the first one absent.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;

public final class FragmentIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final View space;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final CustomWebView webView;

  private FragmentIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView ivBack,
      @NonNull FrameLayout mainView, @NonNull View space, @NonNull CustomToolBar toolBar,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.mainView = mainView;
    this.space = space;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and it throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.space;
      // Typed as plain View, so this lookup accepts any view class carrying the space id; the
      // other lookups throw ClassCastException if their id sits on a view of another type.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if bind receives a root of
      // another type, after all six lookups have already succeeded.
      return new FragmentIntroductionBinding((LinearLayout) rootView, adContainer, ivBack, mainView,
          space, toolBar, webView);
    }
    // Example: a layout lacking tool_bar passes ad_container, iv_back, main_view and space, then
    // breaks with id set to R.id.tool_bar, so the message names tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
