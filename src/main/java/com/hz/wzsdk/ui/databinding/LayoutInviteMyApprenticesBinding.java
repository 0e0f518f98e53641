/*
 * Binds R.layout.layout_invite_my_apprentices. inflate builds the view tree and passes its root to
 * bind, which looks up eleven child views in a fixed order and stores them, with the root, in
 * public final fields. The children are an AddCustomServiceView, four containers (three
 * RelativeLayouts and one LinearLayout) and six TextViews. Any missing view makes bind throw,
 * naming the first id not found, so a returned binding has every field set; getRoot returns the
 * RelativeLayout root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

public final class LayoutInviteMyApprenticesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddCustomServiceView acsv;

  @NonNull
  public final RelativeLayout llEarnCount;

  @NonNull
  public final LinearLayout llInviteMyApprenticesBody;

  @NonNull
  public final RelativeLayout llNewerCount;

  @NonNull
  public final RelativeLayout llWaitEarnCount;

  @NonNull
  public final TextView tvEarnTitle;

  @NonNull
  public final TextView tvInviteMyApprentAlreadyEarned;

  @NonNull
  public final TextView tvInviteMyApprentPeople;

  @NonNull
  public final TextView tvInviteMyApprentToBeEarn;

  @NonNull
  public final TextView tvNewerTitle;

  @NonNull
  public final TextView tvWaitEarnTitle;

  private LayoutInviteMyApprenticesBinding(@NonNull RelativeLayout rootView,
      @NonNull AddCustomServiceView acsv, @NonNull RelativeLayout llEarnCount,
      @NonNull LinearLayout llInviteMyApprenticesBody, @NonNull RelativeLayout llNewerCount,
      @NonNull RelativeLayout llWaitEarnCount, @NonNull TextView tvEarnTitle,
      @NonNull TextView tvInviteMyApprentAlreadyEarned, @NonNull TextView tvInviteMyApprentPeople,
      @NonNull TextView tvInviteMyApprentToBeEarn, @NonNull TextView tvNewerTitle,
      @NonNull TextView tvWaitEarnTitle) {
    this.rootView = rootView;
    this.acsv = acsv;
    this.llEarnCount = llEarnCount;
    this.llInviteMyApprenticesBody = llInviteMyApprenticesBody;
    this.llNewerCount = llNewerCount;
    this.llWaitEarnCount = llWaitEarnCount;
    this.tvEarnTitle = tvEarnTitle;
    this.tvInviteMyApprentAlreadyEarned = tvInviteMyApprentAlreadyEarned;
    this.tvInviteMyApprentPeople = tvInviteMyApprentPeople;
    this.tvInviteMyApprentToBeEarn = tvInviteMyApprentToBeEarn;
    this.tvNewerTitle = tvNewerTitle;
    this.tvWaitEarnTitle = tvWaitEarnTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteMyApprenticesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteMyApprenticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for it without
    // adding the view. The addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_my_apprentices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteMyApprenticesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The checks run in field order and stop at the first null, leaving id set to that lookup; the
    // return inside the block is reached only when all eleven succeed. Example: if ll_newer_count
    // is absent, the first three lookups pass, id is R.id.ll_newer_count, and the exception names
    // it even if later views are also missing.
    missingId: {
      id = R.id.acsv;
      // findChildViewById returns the found view cast to the declared type, so a view with this id
      // of another class fails with ClassCastException rather than giving a null result.
      AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
      if (acsv == null) {
        break missingId;
      }

      id = R.id.ll_earn_count;
      RelativeLayout llEarnCount = ViewBindings.findChildViewById(rootView, id);
      if (llEarnCount == null) {
        break missingId;
      }

      id = R.id.ll_invite_my_apprentices_body;
      LinearLayout llInviteMyApprenticesBody = ViewBindings.findChildViewById(rootView, id);
      if (llInviteMyApprenticesBody == null) {
        break missingId;
      }

      id = R.id.ll_newer_count;
      RelativeLayout llNewerCount = ViewBindings.findChildViewById(rootView, id);
      if (llNewerCount == null) {
        break missingId;
      }

      id = R.id.ll_wait_earn_count;
      RelativeLayout llWaitEarnCount = ViewBindings.findChildViewById(rootView, id);
      if (llWaitEarnCount == null) {
        break missingId;
      }

      id = R.id.tv_earn_title;
      TextView tvEarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_my_apprent_already_earned;
      TextView tvInviteMyApprentAlreadyEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMyApprentAlreadyEarned == null) {
        break missingId;
      }

      id = R.id.tv_invite_my_apprent_people;
      TextView tvInviteMyApprentPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMyApprentPeople == null) {
        break missingId;
      }

      id = R.id.tv_invite_my_apprent_to_be_earn;
      TextView tvInviteMyApprentToBeEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMyApprentToBeEarn == null) {
        break missingId;
      }

      id = R.id.tv_newer_title;
      TextView tvNewerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewerTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait_earn_title;
      TextView tvWaitEarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitEarnTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException at this
      // cast.
      return new LayoutInviteMyApprenticesBinding((RelativeLayout) rootView, acsv, llEarnCount,
          llInviteMyApprenticesBody, llNewerCount, llWaitEarnCount, tvEarnTitle,
          tvInviteMyApprentAlreadyEarned, tvInviteMyApprentPeople, tvInviteMyApprentToBeEarn,
          tvNewerTitle, tvWaitEarnTitle);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
