/*
 * Wraps the dialog_novice_end layout: a LinearLayout root holding a banner container, a
 * description text view and two action text views. inflate creates the tree, and bind resolves the
 * four children in order and stores them with the root in final fields. A binding is returned only
 * when every lookup succeeds; otherwise the first missing id is reported in an exception.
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

public final class DialogNoviceEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoEarn;

  @NonNull
  public final TextView tvGoWithdrawal;

  private DialogNoviceEndBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvGoEarn, @NonNull TextView tvGoWithdrawal) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.tvDesc = tvDesc;
    this.tvGoEarn = tvGoEarn;
    this.tvGoWithdrawal = tvGoWithdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoviceEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoviceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false so the result is the new root, not parent.
    // Attaching is left to addView, which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_novice_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoviceEndBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The order of lookups decides the reported id: if tv_desc and tv_go_withdrawal are both
      // absent, the block breaks at tv_desc and the later lookups never run.
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_earn;
      TextView tvGoEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoEarn == null) {
        break missingId;
      }

      id = R.id.tv_go_withdrawal;
      TextView tvGoWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWithdrawal == null) {
        break missingId;
      }

      // Cast to LinearLayout; a layout with another root type throws ClassCastException here.
      return new DialogNoviceEndBinding((LinearLayout) rootView, bannerLayout, tvDesc, tvGoEarn,
          tvGoWithdrawal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
