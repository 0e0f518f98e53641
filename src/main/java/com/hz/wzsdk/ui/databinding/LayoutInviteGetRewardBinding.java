/*
 * Binds R.layout.layout_invite_get_reward, which exposes no child views, so a binding holds only
 * its root View. inflate builds the tree, adds it to the parent on request, and passes it to bind.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hz.wzsdk.ui.R;

public final class LayoutInviteGetRewardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutInviteGetRewardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_get_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteGetRewardBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutInviteGetRewardBinding(rootView);
  }
}
