/*
 * Binds the child views of one layout, whose root is a NestedScrollView, to typed final fields so
 * callers don't repeat id lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an inflated root to bind. Both routes end in bind, which finds all
 * sixteen child views by id and only then calls the private constructor. If any lookup fails, no
 * instance is made and a NullPointerException naming the missing id is thrown instead. The fields
 * are assigned once, so a binding keeps pointing at the same views for its whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteContactInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final RelativeLayout rlIdentity;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvCopyPhone;

  @NonNull
  public final TextView tvCopyQq;

  @NonNull
  public final TextView tvCopyWx;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvWx;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentFissionsInviteContactInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivQrcode, @NonNull RelativeLayout rlIdentity,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvContactService,
      @NonNull TextView tvCopyPhone, @NonNull TextView tvCopyQq, @NonNull TextView tvCopyWx,
      @NonNull TextView tvIdentity, @NonNull TextView tvMemberId, @NonNull TextView tvName,
      @NonNull TextView tvNickName, @NonNull TextView tvPhone, @NonNull TextView tvQq,
      @NonNull TextView tvSaveImage, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.rlIdentity = rlIdentity;
    this.rlTitle = rlTitle;
    this.tvContactService = tvContactService;
    this.tvCopyPhone = tvCopyPhone;
    this.tvCopyQq = tvCopyQq;
    this.tvCopyWx = tvCopyWx;
    this.tvIdentity = tvIdentity;
    this.tvMemberId = tvMemberId;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvSaveImage = tvSaveImage;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. LayoutInflater returns the parent, not
    // the new view, when it attaches, and bind needs the layout's own root. The parent is still
    // passed so the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_contact_info, parent, false);
    // Adding the view afterwards gives the same result as inflating it attached, while root keeps
    // pointing at the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteContactInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup so that, when the block is left, it still holds the id that
      // failed.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.rl_identity;
      RelativeLayout rlIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rlIdentity == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_copy_phone;
      TextView tvCopyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyPhone == null) {
        break missingId;
      }

      id = R.id.tv_copy_qq;
      TextView tvCopyQq = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyQq == null) {
        break missingId;
      }

      id = R.id.tv_copy_wx;
      TextView tvCopyWx = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWx == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_member_id;
      TextView tvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new FragmentFissionsInviteContactInfoBinding((NestedScrollView) rootView, ivBack,
          ivQrcode, rlIdentity, rlTitle, tvContactService, tvCopyPhone, tvCopyQq, tvCopyWx,
          tvIdentity, tvMemberId, tvName, tvNickName, tvPhone, tvQq, tvSaveImage, tvWx);
    }
    // Example: if iv_back and iv_qrcode are found but rl_identity is not, id still holds
    // R.id.rl_identity here. Its full resource name goes into the message, and the thirteen later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
