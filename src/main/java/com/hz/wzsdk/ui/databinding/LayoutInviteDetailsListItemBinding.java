/*
 * Binds the layout R.layout.layout_invite_details_list_item to typed references. inflate builds
 * the view tree and passes its root to bind. bind looks up eight child views by id and hands them,
 * with the root, to the private constructor. Callers reach the children through the public final
 * fields and the root through getRoot. bind either returns a binding with every field set or
 * throws, so the fields are never null.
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

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutInviteDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ctvName;

  @NonNull
  public final TextView ctvTag;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final MultipleTextView mtvId;

  @NonNull
  public final MultipleTextView mtvRewardDesc;

  @NonNull
  public final MultipleTextView mtvRewardDesc2;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvNotify;

  private LayoutInviteDetailsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ctvName, @NonNull TextView ctvTag, @NonNull ImageView ivAvatar,
      @NonNull MultipleTextView mtvId, @NonNull MultipleTextView mtvRewardDesc,
      @NonNull MultipleTextView mtvRewardDesc2, @NonNull TextView tvDetails,
      @NonNull TextView tvNotify) {
    this.rootView = rootView;
    this.ctvName = ctvName;
    this.ctvTag = ctvTag;
    this.ivAvatar = ivAvatar;
    this.mtvId = mtvId;
    this.mtvRewardDesc = mtvRewardDesc;
    this.mtvRewardDesc2 = mtvRewardDesc2;
    this.tvDetails = tvDetails;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the addView below, so a call with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteDetailsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding that view's id, so the
    // return inside is reached only when all eight lookups succeed. Example: if iv_avatar is
    // absent, ctv_name and ctv_tag are found, id is R.id.iv_avatar, and the message names it.
    missingId: {
      id = R.id.ctv_name;
      // findChildViewById searches the views below rootView, not rootView itself.
      TextView ctvName = ViewBindings.findChildViewById(rootView, id);
      if (ctvName == null) {
        break missingId;
      }

      id = R.id.ctv_tag;
      TextView ctvTag = ViewBindings.findChildViewById(rootView, id);
      if (ctvTag == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mtv_id;
      MultipleTextView mtvId = ViewBindings.findChildViewById(rootView, id);
      if (mtvId == null) {
        break missingId;
      }

      id = R.id.mtv_reward_desc;
      MultipleTextView mtvRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtvRewardDesc == null) {
        break missingId;
      }

      id = R.id.mtv_reward_desc2;
      MultipleTextView mtvRewardDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (mtvRewardDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutInviteDetailsListItemBinding((RelativeLayout) rootView, ctvName, ctvTag,
          ivAvatar, mtvId, mtvRewardDesc, mtvRewardDesc2, tvDetails, tvNotify);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
