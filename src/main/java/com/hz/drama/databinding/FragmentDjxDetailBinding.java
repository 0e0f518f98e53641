package com.hz.drama.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;
import com.hz.drama.widget.InterceptFrameLayout;
import com.hz.drama.widget.SlideFrameLayout;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;

/** Views of fragment_djx_detail that the code binds. */
public final class FragmentDjxDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final InterceptFrameLayout fragmentContentDetail;
  @NonNull
  public final LinearLayout llDramaIndex;
  @NonNull
  public final TextView tvDramaName;
  @NonNull
  public final TextView tvIndex;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final FrameLayout patchGroup;
  @NonNull
  public final SlideFrameLayout patchLayout;
  @NonNull
  public final RoundFrameLayout bannerLayout;

  private FragmentDjxDetailBinding(@NonNull View root) {
    rootView = (RelativeLayout) root;
    fragmentContentDetail = ViewBindings.findChildViewById(root, R.id.fragment_content_detail);
    llDramaIndex = ViewBindings.findChildViewById(root, R.id.ll_drama_index);
    tvDramaName = ViewBindings.findChildViewById(root, R.id.tv_drama_name);
    tvIndex = ViewBindings.findChildViewById(root, R.id.tv_index);
    adContainer = ViewBindings.findChildViewById(root, R.id.ad_container);
    patchGroup = ViewBindings.findChildViewById(root, R.id.patch_group);
    patchLayout = ViewBindings.findChildViewById(root, R.id.patch_layout);
    bannerLayout = ViewBindings.findChildViewById(root, R.id.bannerLayout);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDjxDetailBinding bind(@NonNull View rootView) {
    return new FragmentDjxDetailBinding(rootView);
  }
}
