/*
 * Binds the DatePicker and the tvOk text of the dialog_date_ym_picker layout. The inflate
 * overloads delegate to bind, which fills the two fields in order and throws, naming the missing
 * id, if either is absent. The class has the same shape as the other picker bindings and differs
 * from them only in its layout resource.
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

public final class DialogDateYmPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvOk;

  private DialogDateYmPickerBinding(@NonNull LinearLayout rootView,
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
  public static DialogDateYmPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is left to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateYmPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the caller's flag decides separately whether the root is
    // added.
    View root = inflater.inflate(R.layout.dialog_date_ym_picker, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateYmPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // date_picker is checked before tv_ok, so if date_picker is missing its name is reported even
    // when tv_ok is missing as well.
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

      // This cast fails with ClassCastException unless the root is a LinearLayout.
      return new DialogDateYmPickerBinding((LinearLayout) rootView, datePicker, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
