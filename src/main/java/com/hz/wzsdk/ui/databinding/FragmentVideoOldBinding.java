/*
 * Binds the fragment_video_old layout. The inflate methods build the tree from
 * R.layout.fragment_video_old and pass its root to bind, which finds three child views by id and
 * stores them, with the root, in final fields through the private constructor.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

public final class FragmentVideoOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoLogo;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final AddCustomServiceView videoLogo;

  @NonNull
  public final RelativeLayout videoMainLayout;

  private FragmentVideoOldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVideoLogo,
      @NonNull FrameLayout videoLayout, @NonNull AddCustomServiceView videoLogo,
      @NonNull RelativeLayout videoMainLayout) {
    this.rootView = rootView;
    this.ivVideoLogo = ivVideoLogo;
    this.videoLayout = videoLayout;
    this.videoLogo = videoLogo;
    this.videoMainLayout = videoMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so the returned view is the layout root that
    // bind expects, not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoOldBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The checks run iv_video_logo, then video_layout, then video_logo. The first one missing is
    // the one named in the exception.
    missingId: {
      id = R.id.iv_video_logo;
      ImageView ivVideoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLogo == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_logo;
      AddCustomServiceView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      // videoMainLayout is the root itself, the same object getRoot() returns. A root of another
      // type fails this cast with ClassCastException.
      RelativeLayout videoMainLayout = (RelativeLayout) rootView;

      return new FragmentVideoOldBinding((RelativeLayout) rootView, ivVideoLogo, videoLayout,
          videoLogo, videoMainLayout);
    }
    // For example, if iv_video_logo is present but video_layout is absent, id still holds
    // R.id.video_layout here, and its resource name ends in id/video_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
