/*
 * Binds the five named children of the dialog_fission_reward_rule layout to final fields:
 * bannerLayout, ivClose, tvNewerRule, tvRule and tvTeamRule. The root is a RelativeLayout returned
 * by getRoot. Each inflate overload inflates the layout, may add it to a parent, and hands it to
 * bind. bind checks the children one after another and returns a binding only when all five are
 * present, which is why each public field is declared non-null.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogFissionRewardRuleBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNewerRule;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTeamRule;

  private DialogFissionRewardRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull ImageView ivClose,
      @NonNull TextView tvNewerRule, @NonNull TextView tvRule, @NonNull TextView tvTeamRule) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.ivClose = ivClose;
    this.tvNewerRule = tvNewerRule;
    this.tvRule = tvRule;
    this.tvTeamRule = tvTeamRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFissionRewardRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so attachment never happens on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFissionRewardRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent serves only for layout params until the flag
    // below decides whether to add the root.
    View root = inflater.inflate(R.layout.dialog_fission_reward_rule, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFissionRewardRuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The checks run in the order bannerLayout, iv_close, tv_newer_rule, tv_rule and tv_team_rule,
    // and the first one that fails ends the block. For example, with tv_rule and tv_team_rule both
    // absent, three checks pass and the fourth reports tv_rule.
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_newer_rule;
      TextView tvNewerRule = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerRule == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_team_rule;
      TextView tvTeamRule = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamRule == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and a root of another type throws
      // ClassCastException.
      return new DialogFissionRewardRuleBinding((RelativeLayout) rootView, bannerLayout, ivClose,
          tvNewerRule, tvRule, tvTeamRule);
    }
    // id is the failed lookup's id, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
