package com.hz.drama.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;

/** Views of item_csj_djx_drama that the code binds. */
public final class ItemCsjDjxDramaBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView titleDesc;

  private ItemCsjDjxDramaBinding(@NonNull View root) {
    rootView = (androidx.constraintlayout.widget.ConstraintLayout) root;
    image = ViewBindings.findChildViewById(root, R.id.image);
    title = ViewBindings.findChildViewById(root, R.id.title);
    titleDesc = ViewBindings.findChildViewById(root, R.id.title_desc);
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsjDjxDramaBinding bind(@NonNull View rootView) {
    return new ItemCsjDjxDramaBinding(rootView);
  }
}
