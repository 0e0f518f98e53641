/*
 * Binds the fragment_bdnew_temp layout, whose root is a RelativeLayout, to fourteen required child
 * views. These include a custom service view, a CustomGridView, a NoScrollViewPager with its
 * SlidingTabLayout, and several image, text and layout views. inflate produces the root and passes
 * it to bind, which finds each child by id, stops at the first that is absent, and builds the
 * holder with all fields final only when every child is present. getRoot returns the
 * RelativeLayout typed as such, unlike the LinearLayout roots of the other bindings here.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

public final class FragmentBdnewTempBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddCustomServiceView acsv;

  @NonNull
  public final ColourTextView ctvHit;

  @NonNull
  public final CustomGridView gvBdnewVideoGridview;

  @NonNull
  public final ImageView ivBdnewHomeMore;

  /**
   * Typed as CheckBox, so the view under iv_bdnew_home_videomore must be a CheckBox or a subclass;
   * findChildViewById casts to the declared type at the assignment, and any other type throws
   * ClassCastException there.
   */
  @NonNull
  public final CheckBox ivBdnewHomeVideomore;

  @NonNull
  public final ImageView ivSideSlogan;

  @NonNull
  public final ImageView ivSloganClose;

  @NonNull
  public final ImageView ivWzzxBack;

  @NonNull
  public final LinearLayout llBdnewHomeVideomain;

  @NonNull
  public final LinearLayout llSlogan;

  @NonNull
  public final NoScrollViewPager nsvWzzxHome;

  @NonNull
  public final SlidingTabLayout tabWzzxLayout;

  @NonNull
  public final TextView tvBdnewDownLoad;

  @NonNull
  public final TextView tvBdnewHint;

  /**
   * Takes fifteen views in the same order as the fields. bind is the only caller and passes each
   * argument by position, so reordering parameters here must be matched there, and the compiler
   * would not catch a swap between same-typed neighbours such as the three adjacent ImageViews.
   */
  private FragmentBdnewTempBinding(@NonNull RelativeLayout rootView,
      @NonNull AddCustomServiceView acsv, @NonNull ColourTextView ctvHit,
      @NonNull CustomGridView gvBdnewVideoGridview, @NonNull ImageView ivBdnewHomeMore,
      @NonNull CheckBox ivBdnewHomeVideomore, @NonNull ImageView ivSideSlogan,
      @NonNull ImageView ivSloganClose, @NonNull ImageView ivWzzxBack,
      @NonNull LinearLayout llBdnewHomeVideomain, @NonNull LinearLayout llSlogan,
      @NonNull NoScrollViewPager nsvWzzxHome, @NonNull SlidingTabLayout tabWzzxLayout,
      @NonNull TextView tvBdnewDownLoad, @NonNull TextView tvBdnewHint) {
    this.rootView = rootView;
    this.acsv = acsv;
    this.ctvHit = ctvHit;
    this.gvBdnewVideoGridview = gvBdnewVideoGridview;
    this.ivBdnewHomeMore = ivBdnewHomeMore;
    this.ivBdnewHomeVideomore = ivBdnewHomeVideomore;
    this.ivSideSlogan = ivSideSlogan;
    this.ivSloganClose = ivSloganClose;
    this.ivWzzxBack = ivWzzxBack;
    this.llBdnewHomeVideomain = llBdnewHomeVideomain;
    this.llSlogan = llSlogan;
    this.nsvWzzxHome = nsvWzzxHome;
    this.tabWzzxLayout = tabWzzxLayout;
    this.tvBdnewDownLoad = tvBdnewDownLoad;
    this.tvBdnewHint = tvBdnewHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdnewTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdnewTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; passing false keeps the RelativeLayout root
    // as the returned view so that bind can cast it.
    View root = inflater.inflate(R.layout.fragment_bdnew_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdnewTempBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Fourteen lookups run in field order, and the first null found wins: a layout missing both
      // acsv and tv_bdnew_hint reports only acsv, and the next missing view is reported only once
      // acsv is present.
      id = R.id.acsv;
      AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
      if (acsv == null) {
        break missingId;
      }

      id = R.id.ctv_hit;
      ColourTextView ctvHit = ViewBindings.findChildViewById(rootView, id);
      if (ctvHit == null) {
        break missingId;
      }

      id = R.id.gv_bdnew_video_gridview;
      CustomGridView gvBdnewVideoGridview = ViewBindings.findChildViewById(rootView, id);
      if (gvBdnewVideoGridview == null) {
        break missingId;
      }

      id = R.id.iv_bdnew_home_more;
      ImageView ivBdnewHomeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBdnewHomeMore == null) {
        break missingId;
      }

      id = R.id.iv_bdnew_home_videomore;
      CheckBox ivBdnewHomeVideomore = ViewBindings.findChildViewById(rootView, id);
      if (ivBdnewHomeVideomore == null) {
        break missingId;
      }

      id = R.id.iv_side_slogan;
      ImageView ivSideSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSideSlogan == null) {
        break missingId;
      }

      id = R.id.iv_slogan_close;
      ImageView ivSloganClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSloganClose == null) {
        break missingId;
      }

      id = R.id.iv_wzzx_back;
      ImageView ivWzzxBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWzzxBack == null) {
        break missingId;
      }

      id = R.id.ll_bdnew_home_videomain;
      LinearLayout llBdnewHomeVideomain = ViewBindings.findChildViewById(rootView, id);
      if (llBdnewHomeVideomain == null) {
        break missingId;
      }

      id = R.id.ll_slogan;
      LinearLayout llSlogan = ViewBindings.findChildViewById(rootView, id);
      if (llSlogan == null) {
        break missingId;
      }

      id = R.id.nsv_wzzx_home;
      NoScrollViewPager nsvWzzxHome = ViewBindings.findChildViewById(rootView, id);
      if (nsvWzzxHome == null) {
        break missingId;
      }

      id = R.id.tab_wzzx_layout;
      SlidingTabLayout tabWzzxLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabWzzxLayout == null) {
        break missingId;
      }

      // The id keeps its capital L to match the resource entry tv_bdnew_downLoad, since resource
      // names are case-sensitive.
      id = R.id.tv_bdnew_downLoad;
      TextView tvBdnewDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvBdnewDownLoad == null) {
        break missingId;
      }

      id = R.id.tv_bdnew_hint;
      TextView tvBdnewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBdnewHint == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every child is found, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new FragmentBdnewTempBinding((RelativeLayout) rootView, acsv, ctvHit,
          gvBdnewVideoGridview, ivBdnewHomeMore, ivBdnewHomeVideomore, ivSideSlogan, ivSloganClose,
          ivWzzxBack, llBdnewHomeVideomain, llSlogan, nsvWzzxHome, tabWzzxLayout, tvBdnewDownLoad,
          tvBdnewHint);
    }
    // Builds the message from the resource name of whichever id was last assigned before the
    // break, for example the full name of iv_slogan_close when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
