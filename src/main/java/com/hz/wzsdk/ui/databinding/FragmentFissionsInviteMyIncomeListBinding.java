/*
 * Keeps typed, final references to the views of the fragment_fissions_invite_my_income_list
 * layout, whose root must be a LinearLayout. inflate builds the tree and passes it to bind, and
 * bind can also be called on an existing tree. bind checks the twelve required views in a fixed
 * order and throws on the first missing one. Two SyncHorizontalScrollView instances, a left
 * RecyclerView and a right CustomLoadMoreRecyclerView are bound as separate fields; the holder
 * only exposes them and does not connect them to each other.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomLoadMoreRecyclerView;
import com.hz.wzsdk.common.widget.krv.CustomSwipeToRefresh;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.view.SyncHorizontalScrollView;

public final class FragmentFissionsInviteMyIncomeListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SyncHorizontalScrollView contentHorsv;

  @NonNull
  public final RecyclerView leftContainerListview;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MultipleTextView mtvTotalAmount;

  @NonNull
  public final CustomLoadMoreRecyclerView rightContainerListview;

  @NonNull
  public final LinearLayout rightTitleContainer;

  @NonNull
  public final CustomSwipeToRefresh swiper;

  @NonNull
  public final SyncHorizontalScrollView titleHorsv;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTableTitleLeft;

  private FragmentFissionsInviteMyIncomeListBinding(@NonNull LinearLayout rootView,
      @NonNull SyncHorizontalScrollView contentHorsv, @NonNull RecyclerView leftContainerListview,
      @NonNull LinearLayout linear, @NonNull LinearLayout llDate, @NonNull LinearLayout llTop,
      @NonNull MultipleTextView mtvTotalAmount, @NonNull CustomLoadMoreRecyclerView rightContainerListview,
      @NonNull LinearLayout rightTitleContainer, @NonNull CustomSwipeToRefresh swiper,
      @NonNull SyncHorizontalScrollView titleHorsv, @NonNull TextView tvStartTime,
      @NonNull TextView tvTableTitleLeft) {
    this.rootView = rootView;
    this.contentHorsv = contentHorsv;
    this.leftContainerListview = leftContainerListview;
    this.linear = linear;
    this.llDate = llDate;
    this.llTop = llTop;
    this.mtvTotalAmount = mtvTotalAmount;
    this.rightContainerListview = rightContainerListview;
    this.rightTitleContainer = rightTitleContainer;
    this.swiper = swiper;
    this.titleHorsv = titleHorsv;
    this.tvStartTime = tvStartTime;
    this.tvTableTitleLeft = tvTableTitleLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if requested, happens by hand next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_my_income_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteMyIncomeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // Because of the order below, a layout missing both swiper and tv_start_time reports swiper:
    // the block is left at the first null and id is not updated again.
    missingId: {
      id = R.id.content_horsv;
      // Only descendants of rootView are searched, and the result is cast to the declared type, so
      // a view with this id but another class throws ClassCastException.
      SyncHorizontalScrollView contentHorsv = ViewBindings.findChildViewById(rootView, id);
      if (contentHorsv == null) {
        break missingId;
      }

      id = R.id.left_container_listview;
      RecyclerView leftContainerListview = ViewBindings.findChildViewById(rootView, id);
      if (leftContainerListview == null) {
        break missingId;
      }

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

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // mtv_totalAmount is also an id in the income layout. Lookups stay within this rootView, so
      // each binding gets the view from its own tree.
      id = R.id.mtv_totalAmount;
      MultipleTextView mtvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvTotalAmount == null) {
        break missingId;
      }

      id = R.id.right_container_listview;
      CustomLoadMoreRecyclerView rightContainerListview = ViewBindings.findChildViewById(rootView, id);
      if (rightContainerListview == null) {
        break missingId;
      }

      id = R.id.right_title_container;
      LinearLayout rightTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleContainer == null) {
        break missingId;
      }

      // swiper must be a descendant of the root here, since the root itself is never searched.
      id = R.id.swiper;
      CustomSwipeToRefresh swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.title_horsv;
      SyncHorizontalScrollView titleHorsv = ViewBindings.findChildViewById(rootView, id);
      if (titleHorsv == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_table_title_left;
      TextView tvTableTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTitleLeft == null) {
        break missingId;
      }

      // Reached only if all twelve lookups returned views.
      return new FragmentFissionsInviteMyIncomeListBinding((LinearLayout) rootView, contentHorsv,
          leftContainerListview, linear, llDate, llTop, mtvTotalAmount, rightContainerListview,
          rightTitleContainer, swiper, titleHorsv, tvStartTime, tvTableTitleLeft);
    }
    // Converts the id of the first missing view into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
