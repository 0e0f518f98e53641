/*
 * Binds the fragment_fissions_invite_team_list layout, whose LinearLayout root holds a
 * CustomRecyclerView. bind needs just one lookup, for rv_team, and otherwise follows the same
 * inflate-then-bind path.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteTeamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, cast in bind, so linear and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final CustomRecyclerView rvTeam;

  private FragmentFissionsInviteTeamListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear, @NonNull CustomRecyclerView rvTeam) {
    this.rootView = rootView;
    this.linear = linear;
    this.rvTeam = rvTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fissions_invite_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteTeamListBinding bind(@NonNull View rootView) {
    // This cast runs before the rv_team check, so a root that is not a LinearLayout fails with
    // ClassCastException even if rv_team is present.
    LinearLayout linear = (LinearLayout) rootView;

    int id = R.id.rv_team;
    CustomRecyclerView rvTeam = ViewBindings.findChildViewById(rootView, id);
    // With a single required child there is no labeled block. The one id is reported directly when
    // rv_team is absent.
    if (rvTeam == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentFissionsInviteTeamListBinding((LinearLayout) rootView, linear, rvTeam);
  }
}
