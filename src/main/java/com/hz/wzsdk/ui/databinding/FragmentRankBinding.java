/*
 * Binds the fragment_rank layout, a LinearLayout root with a pager, a switch button and a spinner,
 * to typed fields. inflate creates the tree and passes its root to bind. bind resolves the three
 * views in order and throws, naming the first absent one, so a returned binding always holds all
 * three.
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

public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager nsvpPlayList;

  @NonNull
  public final SwitchButton sbtnTab;

  @NonNull
  public final AppCompatSpinner spinner;

  private FragmentRankBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager nsvpPlayList, @NonNull SwitchButton sbtnTab,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.nsvpPlayList = nsvpPlayList;
    this.sbtnTab = sbtnTab;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the failing view, for example
    // spinner when the pager and switch button were found.
    missingId: {
      id = R.id.nsvp_play_list;
      NoScrollViewPager nsvpPlayList = ViewBindings.findChildViewById(rootView, id);
      if (nsvpPlayList == null) {
        break missingId;
      }

      // sbtn_tab is also looked up by the product-child binding. Each search is confined to the
      // root it is given, so the two bindings resolve their own views.
      id = R.id.sbtn_tab;
      SwitchButton sbtnTab = ViewBindings.findChildViewById(rootView, id);
      if (sbtnTab == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentRankBinding((LinearLayout) rootView, nsvpPlayList, sbtnTab, spinner);
    }
    // Runs only after a break; getResourceName turns the numeric ID into package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
