/*
 * Binds the feedback record screen's layout. inflate produces fragment_feedback_record and hands
 * its root to bind. bind fetches the three required views crv_feed, fl_loading and tool_bar, and
 * throws at the first one missing. The root is a LinearLayout.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

/**
 * @description：意见反馈--反馈记录 界面
 */
public final class FragmentFeedbackRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView crvFeed;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final CustomToolBar toolBar;

  private FragmentFeedbackRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView crvFeed, @NonNull FrameLayout flLoading,
      @NonNull CustomToolBar toolBar) {
    this.rootView = rootView;
    this.crvFeed = crvFeed;
    this.flLoading = flLoading;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root itself; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_feedback_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's ID.
    int id;
    // The block exits by break at the first missing view. With crv_feed present and fl_loading
    // absent, the exception names fl_loading and tool_bar is never searched.
    missingId: {
      id = R.id.crv_feed;
      CustomRecyclerView crvFeed = ViewBindings.findChildViewById(rootView, id);
      if (crvFeed == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FragmentFeedbackRecordBinding((LinearLayout) rootView, crvFeed, flLoading,
          toolBar);
    }
    // Resolves the ID left by the break into its name. Only one missing view is reported, even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
