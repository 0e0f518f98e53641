/*
 * Holds typed references into the fragment_assets_record layout: a root LinearLayout and eight
 * children, among them a sliding tab strip, a NoScrollViewPager, a toolbar and an amount TextView.
 * bind does all the work of finding and checking the children, and both inflate overloads only
 * produce a root view and feed it to bind. Because every field is final and checked at
 * construction, code holding an instance can use any field without a null test.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.ui.R;

public final class FragmentAssetsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayRule;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final NoScrollViewPager nsvAssetsRecord;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView tvAmount;

  /**
   * Typed as plain View, so callers get no widget-specific methods, and any view class carrying
   * the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private FragmentAssetsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayRule, @NonNull LinearLayout llTotal,
      @NonNull NoScrollViewPager nsvAssetsRecord, @NonNull RelativeLayout rlContent,
      @NonNull SlidingTabLayout tabLayout, @NonNull CustomToolBar toolBar,
      @NonNull TextView tvAmount, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivPlayRule = ivPlayRule;
    this.llTotal = llTotal;
    this.nsvAssetsRecord = nsvAssetsRecord;
    this.rlContent = rlContent;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvAmount = tvAmount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assets_record, parent, false);
    // Attaching needs a non-null parent; calling with attachToParent true and a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Eight lookups run in field order, each recording its id before searching, so whichever check
    // first finds null leaves that id for the message. For example, a layout that lacks tab_layout
    // but has the four views before it reports tab_layout, even if tv_amount is also missing.
    missingId: {
      id = R.id.iv_play_rule;
      ImageView ivPlayRule = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRule == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.nsv_assets_record;
      NoScrollViewPager nsvAssetsRecord = ViewBindings.findChildViewById(rootView, id);
      if (nsvAssetsRecord == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.view_line;
      // findChildViewById returns null when nothing under the root carries the id, which here
      // means the layout lacks view_line.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentAssetsRecordBinding((LinearLayout) rootView, ivPlayRule, llTotal,
          nsvAssetsRecord, rlContent, tabLayout, toolBar, tvAmount, viewLine);
    }
    // Reached only through a break, since a complete lookup returns inside the block;
    // getResourceName would itself throw if id were not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
