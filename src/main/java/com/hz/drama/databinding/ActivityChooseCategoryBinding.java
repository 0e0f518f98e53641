package com.hz.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.drama.R;

/**
 * Holds the views of activity_choose_category. Every field is non-null once bind returns.
 */
public final class ActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvQuickEnter;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final Group groupCategory;

  private ActivityChooseCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvQuickEnter, @NonNull LinearLayout llAll, @NonNull LinearLayout llMale, @NonNull LinearLayout llFemale, @NonNull RecyclerView categoryRecycler, @NonNull TextView emptyView, @NonNull TextView tvAction, @NonNull Group groupCategory) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvQuickEnter = tvQuickEnter;
    this.llAll = llAll;
    this.llMale = llMale;
    this.llFemale = llFemale;
    this.categoryRecycler = categoryRecycler;
    this.emptyView = emptyView;
    this.tvAction = tvAction;
    this.groupCategory = groupCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_quick_enter;
      TextView tvQuickEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickEnter == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.group_category;
      Group groupCategory = ViewBindings.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      return new ActivityChooseCategoryBinding((ConstraintLayout) rootView, ivBack, tvQuickEnter, llAll, llMale, llFemale, categoryRecycler, emptyView, tvAction, groupCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
