/*
 * Wraps an inflated withdrawal tips section in a holder. Its LinearLayout root holds two coloured
 * text views, a RecyclerView, two RelativeLayout containers and two plain text views. Callers
 * inflate it, optionally attaching it to a parent, or pass an existing view to bind. bind resolves
 * all seven children in order and builds the holder only when none is missing, so the public final
 * fields are ready to use as soon as a holder exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.ui.R;

public final class LayoutWithdrawalTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColourTextView ctbWdRecord;

  @NonNull
  public final ColourTextView ctvWarmHit;

  /**
   * Only stored here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * Containers are bound like the text views, so callers can show or hide a whole group through
   * these fields.
   */
  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlRecordTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTips;

  private LayoutWithdrawalTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ColourTextView ctbWdRecord, @NonNull ColourTextView ctvWarmHit,
      @NonNull RecyclerView rcv, @NonNull RelativeLayout rlRecord,
      @NonNull RelativeLayout rlRecordTitle, @NonNull TextView tvMore, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ctbWdRecord = ctbWdRecord;
    this.ctvWarmHit = ctvWarmHit;
    this.rcv = rcv;
    this.rlRecord = rlRecord;
    this.rlRecordTitle = rlRecordTitle;
    this.tvMore = tvMore;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithdrawalTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithdrawalTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, if asked for, happens below, so bind always receives the
    // section's own root.
    View root = inflater.inflate(R.layout.layout_withdrawal_tips, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithdrawalTipsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.ctb_wd_record;
      ColourTextView ctbWdRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctbWdRecord == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type. A view that has this id but a different
      // class throws a ClassCastException rather than reaching the null check.
      id = R.id.ctv_warm_hit;
      ColourTextView ctvWarmHit = ViewBindings.findChildViewById(rootView, id);
      if (ctvWarmHit == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The order of the seven checks sets which id the exception names when several views are
      // absent.
      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_record_title;
      RelativeLayout rlRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all lookups have passed.
      return new LayoutWithdrawalTipsBinding((LinearLayout) rootView, ctbWdRecord, ctvWarmHit, rcv,
          rlRecord, rlRecordTitle, tvMore, tvTips);
    }
    // Example: if rcv is absent, id still holds R.id.rcv from its lookup, and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
