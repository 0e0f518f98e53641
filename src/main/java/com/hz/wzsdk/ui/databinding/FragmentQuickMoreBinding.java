/*
 * Binds the fragment_quick_more layout to typed fields: a back image, a title bar, a recycler
 * list, a spacer view and a swipe-refresh container. inflate creates the tree from the layout and
 * passes the root to bind. bind looks up the five children in a fixed order. It returns a binding
 * only if all of them exist; otherwise it throws with the first missing view's resource name.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class FragmentQuickMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQuickMoreBack;

  @NonNull
  public final RelativeLayout rlQuickMoreTitle;

  @NonNull
  public final RecyclerView rvQuickMoreList;

  /**
   * Typed as plain View, so any view class carrying the space ID passes the lookup. Only its
   * existence is enforced.
   */
  @NonNull
  public final View space;

  /**
   * Held as its own field, separate from the list. Any refresh listener or refreshing state must
   * be set by the caller on this view.
   */
  @NonNull
  public final SwipeRefreshLayout srlQuickMoreSwipe;

  private FragmentQuickMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQuickMoreBack, @NonNull RelativeLayout rlQuickMoreTitle,
      @NonNull RecyclerView rvQuickMoreList, @NonNull View space,
      @NonNull SwipeRefreshLayout srlQuickMoreSwipe) {
    this.rootView = rootView;
    this.ivQuickMoreBack = ivQuickMoreBack;
    this.rlQuickMoreTitle = rlQuickMoreTitle;
    this.rvQuickMoreList = rvQuickMoreList;
    this.space = space;
    this.srlQuickMoreSwipe = srlQuickMoreSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching happens below
    // instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quick_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each sets id first. If, say, rv_quick_more_list is
    // absent, the block is left with id on that entry and the two later views are never looked up.
    missingId: {
      id = R.id.iv_quick_more_back;
      ImageView ivQuickMoreBack = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickMoreBack == null) {
        break missingId;
      }

      id = R.id.rl_quick_more_title;
      RelativeLayout rlQuickMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickMoreTitle == null) {
        break missingId;
      }

      id = R.id.rv_quick_more_list;
      RecyclerView rvQuickMoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickMoreList == null) {
        break missingId;
      }

      // Because the local is a View, this lookup cannot fail on type, only on absence.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.srl_quick_more_swipe;
      SwipeRefreshLayout srlQuickMoreSwipe = ViewBindings.findChildViewById(rootView, id);
      if (srlQuickMoreSwipe == null) {
        break missingId;
      }

      // Reached only with all five views non-null. The cast requires a RelativeLayout root.
      return new FragmentQuickMoreBinding((RelativeLayout) rootView, ivQuickMoreBack,
          rlQuickMoreTitle, rvQuickMoreList, space, srlQuickMoreSwipe);
    }
    // Only reached after a break; the message names the failed entry as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
