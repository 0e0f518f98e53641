/*
 * Inflates the invite-apprent task row and exposes its two text views as typed fields. Both
 * inflate overloads end in bind, which checks the amount view and then the title view and throws
 * on the first one missing.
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

public final class FragmentInviteApprentTaskItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInviteApprentTaskItemAmount;

  @NonNull
  public final TextView tvInviteApprentTaskItemTitle;

  private FragmentInviteApprentTaskItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvInviteApprentTaskItemAmount,
      @NonNull TextView tvInviteApprentTaskItemTitle) {
    this.rootView = rootView;
    this.tvInviteApprentTaskItemAmount = tvInviteApprentTaskItemAmount;
    this.tvInviteApprentTaskItemTitle = tvInviteApprentTaskItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteApprentTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the row gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteApprentTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_apprent_task_item, parent, false);
    // Attachment happens only here, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteApprentTaskItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.tv_invite_apprent_task_item_amount;
      TextView tvInviteApprentTaskItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentTaskItemAmount == null) {
        break missingId;
      }

      // Example: a row lacking both views reports only the amount id, because the break at the
      // first check skips this title lookup.
      id = R.id.tv_invite_apprent_task_item_title;
      TextView tvInviteApprentTaskItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteApprentTaskItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentInviteApprentTaskItemBinding((RelativeLayout) rootView,
          tvInviteApprentTaskItemAmount, tvInviteApprentTaskItemTitle);
    }
    // The message carries the resource name, in package:id/name form, of whichever id was assigned
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
