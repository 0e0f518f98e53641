/*
 * Inflates the home fragment layout and holds typed references to its Lottie animation view,
 * pager, tab layout and tip views. The inflate overloads end in bind, which checks the six
 * children in declaration order; the constructor is private, so a complete object comes only out
 * of bind, and bind throws rather than returning a partial one.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.ui.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field refers to a view beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lavAnim;

  @NonNull
  public final NoScrollViewPager nsvHome;

  @NonNull
  public final RelativeLayout rlGuideIntroduction;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTip;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lavAnim, @NonNull NoScrollViewPager nsvHome,
      @NonNull RelativeLayout rlGuideIntroduction, @NonNull RelativeLayout rlTip,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.lavAnim = lavAnim;
    this.nsvHome = nsvHome;
    this.rlGuideIntroduction = rlGuideIntroduction;
    this.rlTip = rlTip;
    this.tabLayout = tabLayout;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups stop at the first null, so if lav_anim is missing none of the later ids are
      // checked and only lav_anim is reported.
      id = R.id.lav_anim;
      LottieAnimationView lavAnim = ViewBindings.findChildViewById(rootView, id);
      if (lavAnim == null) {
        break missingId;
      }

      id = R.id.nsv_home;
      NoScrollViewPager nsvHome = ViewBindings.findChildViewById(rootView, id);
      if (nsvHome == null) {
        break missingId;
      }

      id = R.id.rl_guide_introduction;
      RelativeLayout rlGuideIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideIntroduction == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // No public field is the root here; the cast throws ClassCastException when bind gets a view
      // that is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, lavAnim, nsvHome,
          rlGuideIntroduction, rlTip, tabLayout, tvTip);
    }
    // id always holds the lookup that failed, because every branch assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
