/*
 * Binds the DatePicker and the tvOk text of the dialog_date_month_picker layout to final fields. A
 * caller inflates the layout through inflate or passes an existing root to bind. bind finds both
 * children and builds the binding, or throws a NullPointerException that names the first child it
 * could not find.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

public final class DialogDateMonthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvOk;

  private DialogDateMonthPickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params, and attaching waits for the
    // flag check below.
    View root = inflater.inflate(R.layout.dialog_date_month_picker, parent, false);
    if (attachToParent) {
      // This assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateMonthPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The lookups run in order, date_picker and then tv_ok, so when both are missing only
    // date_picker is reported.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new DialogDateMonthPickerBinding((LinearLayout) rootView, datePicker, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
