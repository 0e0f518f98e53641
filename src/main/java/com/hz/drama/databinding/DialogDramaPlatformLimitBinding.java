package com.hz.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;

/** Views of dialog_drama_platform_limit that the code binds. */
public final class DialogDramaPlatformLimitBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;
  @NonNull
  public final android.widget.TextView tvKnown;
  @NonNull
  public final com.hz.wzsdk.common.widget.round.RoundFrameLayout bannerLayout;

  private DialogDramaPlatformLimitBinding(@NonNull View root) {
    rootView = (android.widget.LinearLayout) root;
    tvKnown = ViewBindings.findChildViewById(root, R.id.tv_known);
    bannerLayout = ViewBindings.findChildViewById(root, R.id.bannerLayout);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDramaPlatformLimitBinding bind(@NonNull View rootView) {
    return new DialogDramaPlatformLimitBinding(rootView);
  }
}
