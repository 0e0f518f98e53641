/*
 * Binds the fragment_fissions_invite_search layout, whose root is a LinearLayout, to six typed
 * view fields: a text input, two image views, a nested LinearLayout, a RecyclerView and a text
 * view. Both inflate overloads route into bind. bind resolves every child by id and constructs the
 * binding only after all six are found, so no public field is null on a returned object.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout llSearchError;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvSearch;

  private FragmentFissionsInviteSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearSearch, @NonNull LinearLayout llSearchError,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivBack = ivBack;
    this.ivClearSearch = ivClearSearch;
    this.llSearchError = llSearchError;
    this.rvSearch = rvSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching, when asked,
    // is done by addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which view is reported when more than one is absent. With both
      // et_search_content and tv_search missing, the block breaks at the first and reports
      // et_search_content only.
      id = R.id.et_search_content;
      // findChildViewById searches the children of rootView, so an id carried only by rootView
      // itself is not matched here.
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_error;
      LinearLayout llSearchError = ViewBindings.findChildViewById(rootView, id);
      if (llSearchError == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new FragmentFissionsInviteSearchBinding((LinearLayout) rootView, etSearchContent,
          ivBack, ivClearSearch, llSearchError, rvSearch, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
