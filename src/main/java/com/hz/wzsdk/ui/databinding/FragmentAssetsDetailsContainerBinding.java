/*
 * Binds the fragment_assets_details_container layout to typed fields: a root LinearLayout plus a
 * spinner, a NoScrollViewPager and a SwitchButton found by id. inflate creates the tree and always
 * routes through bind, so both entry points share the same null checks and the same failure when a
 * required view is absent.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.R;

public final class FragmentAssetsDetailsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner asAssetsRecordSpinner;

  @NonNull
  public final NoScrollViewPager nsp;

  @NonNull
  public final SwitchButton sbTab;

  private FragmentAssetsDetailsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner asAssetsRecordSpinner, @NonNull NoScrollViewPager nsp,
      @NonNull SwitchButton sbTab) {
    this.rootView = rootView;
    this.asAssetsRecordSpinner = asAssetsRecordSpinner;
    this.nsp = nsp;
    this.sbTab = sbTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsDetailsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters while inflate still returns
    // the layout's own root; attaching, if asked for, is done by addView afterwards.
    View root = inflater.inflate(R.layout.fragment_assets_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsDetailsContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Views are checked in the order spinner, pager, switch; with sb_tab alone missing, id ends
      // as R.id.sb_tab and the exception names it.
      id = R.id.as_assets_record_spinner;
      AppCompatSpinner asAssetsRecordSpinner = ViewBindings.findChildViewById(rootView, id);
      if (asAssetsRecordSpinner == null) {
        break missingId;
      }

      id = R.id.nsp;
      NoScrollViewPager nsp = ViewBindings.findChildViewById(rootView, id);
      if (nsp == null) {
        break missingId;
      }

      id = R.id.sb_tab;
      SwitchButton sbTab = ViewBindings.findChildViewById(rootView, id);
      if (sbTab == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new FragmentAssetsDetailsContainerBinding((LinearLayout) rootView,
          asAssetsRecordSpinner, nsp, sbTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
