/*
 * Wraps the dialog_novice_picture_teach layout: a LinearLayout root with seven required children.
 * They are two FrameLayouts, an ImageView, a LottieAnimationView, a RelativeLayout, a text view
 * and a CustomWebView. inflate builds the tree and passes it to bind, which looks up each child in
 * turn and builds the binding only if all are found. The fields are final and set once, so callers
 * read the views through them and the whole tree through getRoot.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;

public final class DialogNovicePictureTeachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lavAnimGuide;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final RelativeLayout rlGoEarn;

  @NonNull
  public final TextView tvGoEarn;

  @NonNull
  public final CustomWebView webView;

  private DialogNovicePictureTeachBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull ImageView ivBack,
      @NonNull LottieAnimationView lavAnimGuide, @NonNull FrameLayout mainView,
      @NonNull RelativeLayout rlGoEarn, @NonNull TextView tvGoEarn, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.ivBack = ivBack;
    this.lavAnimGuide = lavAnimGuide;
    this.mainView = mainView;
    this.rlGoEarn = rlGoEarn;
    this.tvGoEarn = tvGoEarn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNovicePictureTeachBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNovicePictureTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; with true
    // LayoutInflater would return parent instead. The later addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_novice_picture_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNovicePictureTeachBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      // Here bannerLayout is typed FrameLayout, so the view found under that id must be a
      // FrameLayout or this assignment throws ClassCastException.
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lav_anim_guide;
      LottieAnimationView lavAnimGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimGuide == null) {
        break missingId;
      }

      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rl_go_earn;
      RelativeLayout rlGoEarn = ViewBindings.findChildViewById(rootView, id);
      if (rlGoEarn == null) {
        break missingId;
      }

      id = R.id.tv_go_earn;
      TextView tvGoEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoEarn == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The web view is looked up last, so when it and any earlier child are both missing, the
      // earlier id is the one reported.
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All seven views are non-null at this point, and the root cast requires a LinearLayout top
      // element.
      return new DialogNovicePictureTeachBinding((LinearLayout) rootView, bannerLayout, ivBack,
          lavAnimGuide, mainView, rlGoEarn, tvGoEarn, webView);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
