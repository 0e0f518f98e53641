package com.hz.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;

/** Views of item_csj_djx_drama_ad that the code binds. */
public final class ItemCsjDjxDramaAdBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  @NonNull
  public final android.widget.FrameLayout searchAdContainer;

  private ItemCsjDjxDramaAdBinding(@NonNull View root) {
    rootView = (android.widget.FrameLayout) root;
    searchAdContainer = ViewBindings.findChildViewById(root, R.id.search_ad_container);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsjDjxDramaAdBinding bind(@NonNull View rootView) {
    return new ItemCsjDjxDramaAdBinding(rootView);
  }
}
