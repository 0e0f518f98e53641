/*
 * Binds R.layout.layout_invite_red_withdrawal. inflate builds the view tree and passes its root to
 * bind, which looks up thirteen child views in field order and hands them with the root to the
 * private constructor. Apart from one plain View and two RelativeLayouts, the children are ten
 * TextViews. bind stops at the first missing id and throws a NullPointerException naming it, so a
 * returned binding has every field non-null; getRoot exposes the RelativeLayout root.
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

import com.hz.wzsdk.ui.R;

public final class LayoutInviteRedWithdrawalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so a view of any class with this id satisfies its lookup.
   */
  @NonNull
  public final View newerDescLine;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RelativeLayout rlInviteRedWithdrawalBody;

  @NonNull
  public final TextView tvBackUserTitle;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupBg;

  @NonNull
  public final TextView tvGroupContent;

  @NonNull
  public final TextView tvInviteNewerWithdrawDesc;

  @NonNull
  public final TextView tvInviteOlderWithdrawDesc;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreBg;

  @NonNull
  public final TextView tvNewerDescTitle;

  /**
   * The constructor is private, so bind is the only path to an instance, which is how the non-null
   * fields are guaranteed.
   */
  private LayoutInviteRedWithdrawalBinding(@NonNull RelativeLayout rootView,
      @NonNull View newerDescLine, @NonNull RelativeLayout rlGroup,
      @NonNull RelativeLayout rlInviteRedWithdrawalBody, @NonNull TextView tvBackUserTitle,
      @NonNull TextView tvGroup, @NonNull TextView tvGroupBg, @NonNull TextView tvGroupContent,
      @NonNull TextView tvInviteNewerWithdrawDesc, @NonNull TextView tvInviteOlderWithdrawDesc,
      @NonNull TextView tvJoinGroup, @NonNull TextView tvMore, @NonNull TextView tvMoreBg,
      @NonNull TextView tvNewerDescTitle) {
    this.rootView = rootView;
    this.newerDescLine = newerDescLine;
    this.rlGroup = rlGroup;
    this.rlInviteRedWithdrawalBody = rlInviteRedWithdrawalBody;
    this.tvBackUserTitle = tvBackUserTitle;
    this.tvGroup = tvGroup;
    this.tvGroupBg = tvGroupBg;
    this.tvGroupContent = tvGroupContent;
    this.tvInviteNewerWithdrawDesc = tvInviteNewerWithdrawDesc;
    this.tvInviteOlderWithdrawDesc = tvInviteOlderWithdrawDesc;
    this.tvJoinGroup = tvJoinGroup;
    this.tvMore = tvMore;
    this.tvMoreBg = tvMoreBg;
    this.tvNewerDescTitle = tvNewerDescTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteRedWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteRedWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only; attachToParent true needs a non-null
    // parent so the addView below can attach the root.
    View root = inflater.inflate(R.layout.layout_invite_red_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteRedWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every null breaks out with id still holding the failed lookup, so only the first missing
    // view is reported. Example: if tv_group_bg is absent, the first five lookups succeed, id is
    // R.id.tv_group_bg, and the message names it.
    missingId: {
      id = R.id.newer_desc_line;
      View newerDescLine = ViewBindings.findChildViewById(rootView, id);
      if (newerDescLine == null) {
        break missingId;
      }

      id = R.id.rl_group;
      // Typed lookups such as this one throw ClassCastException if the view with the id is not of
      // the declared class.
      RelativeLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.rl_invite_red_withdrawal_body;
      // The lookup searches the root's descendants, so this body view must sit below the root
      // rather than be the root itself.
      RelativeLayout rlInviteRedWithdrawalBody = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteRedWithdrawalBody == null) {
        break missingId;
      }

      id = R.id.tv_back_user_title;
      TextView tvBackUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_bg;
      TextView tvGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBg == null) {
        break missingId;
      }

      id = R.id.tv_group_content;
      TextView tvGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_newer_withdraw_desc;
      TextView tvInviteNewerWithdrawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewerWithdrawDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_older_withdraw_desc;
      TextView tvInviteOlderWithdrawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOlderWithdrawDesc == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      TextView tvJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more_bg;
      TextView tvMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBg == null) {
        break missingId;
      }

      id = R.id.tv_newer_desc_title;
      TextView tvNewerDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerDescTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails at this cast.
      return new LayoutInviteRedWithdrawalBinding((RelativeLayout) rootView, newerDescLine, rlGroup,
          rlInviteRedWithdrawalBody, tvBackUserTitle, tvGroup, tvGroupBg, tvGroupContent,
          tvInviteNewerWithdrawDesc, tvInviteOlderWithdrawDesc, tvJoinGroup, tvMore, tvMoreBg,
          tvNewerDescTitle);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
