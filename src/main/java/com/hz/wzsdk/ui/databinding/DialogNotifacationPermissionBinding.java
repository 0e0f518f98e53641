/*
 * Wraps the dialog_notifacation_permission layout: a LinearLayout root with a banner container and
 * two text views, dialog_not_btn1 and dialog_not_btn2. inflate builds the tree and passes it to
 * bind. bind resolves all three children in a fixed order and keeps them in final fields. The
 * first absent child aborts construction with an exception naming its id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.ui.R;

public final class DialogNotifacationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final TextView dialogNotBtn1;

  @NonNull
  public final TextView dialogNotBtn2;

  private DialogNotifacationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull TextView dialogNotBtn1,
      @NonNull TextView dialogNotBtn2) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.dialogNotBtn1 = dialogNotBtn1;
    this.dialogNotBtn2 = dialogNotBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifacationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifacationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true LayoutInflater would
    // return parent, and bind would search and cast the wrong view. addView then attaches when
    // asked, and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_notifacation_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifacationPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The two text views have the same type and are told apart only by id, so swapping
      // dialog_not_btn1 and dialog_not_btn2 in the layout swaps these fields without any error.
      id = R.id.dialog_not_btn1;
      TextView dialogNotBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotBtn1 == null) {
        break missingId;
      }

      id = R.id.dialog_not_btn2;
      TextView dialogNotBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotBtn2 == null) {
        break missingId;
      }

      return new DialogNotifacationPermissionBinding((LinearLayout) rootView, bannerLayout,
          dialogNotBtn1, dialogNotBtn2);
    }
    // id is left at the last id assigned before the break, which is the one whose view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
