/*
 * Keeps typed, final references to the views of the fragment_fissions_invite_my_income_list_new
 * layout, whose root is a NestedScrollView. inflate hands the inflated tree to bind, which checks
 * six child ids in order and throws on the first missing one. The swiper field is not looked up,
 * so it and getRoot refer to one object, and a change made through either is seen through both.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteMyIncomeListNewBinding implements ViewBinding {
  /**
   * The same object as swiper. bind casts the incoming view to NestedScrollView, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final MultipleTextView mtvTotalAmount;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final CustomRecyclerView rvList;

  @NonNull
  public final NestedScrollView swiper;

  @NonNull
  public final TextView tvStartTime;

  private FragmentFissionsInviteMyIncomeListNewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linear, @NonNull LinearLayout llDate,
      @NonNull MultipleTextView mtvTotalAmount, @NonNull RelativeLayout rlContent,
      @NonNull CustomRecyclerView rvList, @NonNull NestedScrollView swiper,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.linear = linear;
    this.llDate = llDate;
    this.mtvTotalAmount = mtvTotalAmount;
    this.rlContent = rlContent;
    this.rvList = rvList;
    this.swiper = swiper;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeListNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeListNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. When attachToParent is true the root is added by hand, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_my_income_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeListNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // If rl_content is absent, id holds R.id.rl_content when the block is left, and rv_list and
    // tv_start_time are never searched.
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.mtv_totalAmount;
      MultipleTextView mtvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvTotalAmount == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      CustomRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The swiper is the root view itself.
      NestedScrollView swiper = (NestedScrollView) rootView;

      // findChildViewById never returns the root itself, which is why swiper above is taken by
      // cast instead of lookup. That cast throws ClassCastException if the root is not a
      // NestedScrollView.
      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Passes the same NestedScrollView twice, once as rootView and once as swiper.
      return new FragmentFissionsInviteMyIncomeListNewBinding((NestedScrollView) rootView, linear,
          llDate, mtvTotalAmount, rlContent, rvList, swiper, tvStartTime);
    }
    // Resolves the numeric id of the first missing view to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
