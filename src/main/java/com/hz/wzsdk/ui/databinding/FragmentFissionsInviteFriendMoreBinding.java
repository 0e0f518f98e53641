/*
 * Binds four child views of a layout rooted at a NestedScrollView: an ImageView, a LinearLayout, a
 * RelativeLayout and a RecyclerView. Either inflate method, or a direct call to bind on an
 * inflated root, yields an instance only after all four are found. Otherwise bind throws a
 * NullPointerException naming the first missing id, checked in the order iv_back, ll_more,
 * rl_title, rv_more_list.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteFriendMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMoreList;

  private FragmentFissionsInviteFriendMoreBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llMore, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvMoreList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llMore = llMore;
    this.rlTitle = rlTitle;
    this.rvMoreList = rvMoreList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteFriendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteFriendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. The parent,
    // when given, only supplies layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_friend_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteFriendMoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_more_list;
      RecyclerView rvMoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreList == null) {
        break missingId;
      }

      return new FragmentFissionsInviteFriendMoreBinding((NestedScrollView) rootView, ivBack,
          llMore, rlTitle, rvMoreList);
    }
    // Example: if only rv_more_list is missing, the first three lookups succeed, id ends at
    // R.id.rv_more_list, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
