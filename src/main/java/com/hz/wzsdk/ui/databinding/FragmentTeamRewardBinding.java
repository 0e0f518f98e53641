/*
 * Binds the fragment_team_reward layout. inflate inflates it and delegates to bind. bind resolves
 * five child views in alphabetical id order and passes them, with the LinearLayout root, to a
 * private constructor. Every field of a returned instance is non-null. A missing id ends bind with
 * an exception naming the first absent view in that order.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentTeamRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as CustomRecyclerView. The lookup in bind casts to that class, so a plain RecyclerView
   * under recycler_view would fail there.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final MultipleTextView tvRewardTotal;

  /**
   * A plain TextView, unlike tvRewardTotal's MultipleTextView.
   */
  @NonNull
  public final TextView tvSelectTime;

  private FragmentTeamRewardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull CustomRecyclerView recyclerView,
      @NonNull CustomToolBar toolBar, @NonNull MultipleTextView tvRewardTotal,
      @NonNull TextView tvSelectTime) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.tvRewardTotal = tvRewardTotal;
    this.tvSelectTime = tvSelectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not the parent. A parent, when given, only supplies layout
    // params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_team_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A failed lookup breaks out with id holding the id it could not find, which the message after
    // the block reports.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment casts the generic result, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_reward_total;
      MultipleTextView tvRewardTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTotal == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      // The root is cast after all five lookups, so the root's type is checked last.
      return new FragmentTeamRewardBinding((LinearLayout) rootView, llContent, recyclerView,
          toolBar, tvRewardTotal, tvSelectTime);
    }
    // Gives the package:type/entry name. With both tool_bar and tv_select_time missing, the
    // message names tool_bar, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
