/*
 * Binds the activity_wz_main layout, whose LinearLayout root holds a RelativeLayout container, a
 * NoScrollViewPager and a BottomNavView, to three typed fields. Inflation always routes through
 * bind. bind looks up the three ids in order and either builds the binding or throws a
 * NullPointerException naming the first one absent.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.BottomNavView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.ui.R;

public final class ActivityWzMainBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so a root that is not a LinearLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cvNavContainer;

  @NonNull
  public final NoScrollViewPager fragmentContainer;

  @NonNull
  public final BottomNavView mainNavView;

  private ActivityWzMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cvNavContainer, @NonNull NoScrollViewPager fragmentContainer,
      @NonNull BottomNavView mainNavView) {
    this.rootView = rootView;
    this.cvNavContainer = cvNavContainer;
    this.fragmentContainer = fragmentContainer;
    this.mainNavView = mainNavView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWzMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching separately lets the root's layout params match parent. parent
   * must be non-null if attachToRoot is true.
   */
  @NonNull
  public static ActivityWzMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.activity_wz_main, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWzMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that after a break it still holds the missing id. For
    // example, a layout without main_nav_view passes the first two checks and reports
    // main_nav_view.
    missingId: {
      id = R.id.cv_nav_container;
      RelativeLayout cvNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvNavContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      NoScrollViewPager fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_nav_view;
      BottomNavView mainNavView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavView == null) {
        break missingId;
      }

      return new ActivityWzMainBinding((LinearLayout) rootView, cvNavContainer, fragmentContainer,
          mainNavView);
    }
    // Converts the id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
