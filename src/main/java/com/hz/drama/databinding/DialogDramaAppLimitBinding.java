package com.hz.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;

/** Views of dialog_drama_app_limit that the code binds. */
public final class DialogDramaAppLimitBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;
  @NonNull
  public final android.widget.ImageView ivAppLogo;
  @NonNull
  public final android.widget.TextView tvAppName;
  @NonNull
  public final com.hz.wzsdk.core.ui.view.AppDownloadButton tvAppDownload;
  @NonNull
  public final com.hz.wzsdk.common.widget.round.RoundFrameLayout bannerLayout;

  private DialogDramaAppLimitBinding(@NonNull View root) {
    rootView = (android.widget.LinearLayout) root;
    ivAppLogo = ViewBindings.findChildViewById(root, R.id.iv_app_logo);
    tvAppName = ViewBindings.findChildViewById(root, R.id.tv_app_name);
    tvAppDownload = ViewBindings.findChildViewById(root, R.id.tv_app_download);
    bannerLayout = ViewBindings.findChildViewById(root, R.id.bannerLayout);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDramaAppLimitBinding bind(@NonNull View rootView) {
    return new DialogDramaAppLimitBinding(rootView);
  }
}
