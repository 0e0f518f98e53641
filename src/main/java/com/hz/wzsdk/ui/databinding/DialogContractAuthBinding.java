/*
 * Holds typed references to the views of the dialog_contract_auth layout, so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and only then calls the private constructor, so every
 * public field is non-null once an instance exists. A missing view stops bind with a
 * NullPointerException that names its id, and a root that is not a LinearLayout fails at the cast.
 * getRoot returns the same root that was bound, ready to be used as content.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

/**
 * Instances do not change after construction: all ten view references are fixed in the
 * constructor.
 */
public final class DialogContractAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundFrameLayout bannerLayout;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llGetUrl;

  @NonNull
  public final ShapeTextView tvBack;

  @NonNull
  public final TextView tvGetState;

  @NonNull
  public final TextView tvSendCode;

  /**
   * This is private, so bind is the only way in, and bind has already checked every argument for
   * null.
   */
  private DialogContractAuthBinding(@NonNull LinearLayout rootView,
      @NonNull RoundFrameLayout bannerLayout, @NonNull EditText editCode,
      @NonNull EditText editName, @NonNull EditText editPhone, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llGetUrl, @NonNull ShapeTextView tvBack, @NonNull TextView tvGetState,
      @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.editCode = editCode;
    this.editName = editName;
    this.editPhone = editPhone;
    this.ivLoading = ivLoading;
    this.llGetUrl = llGetUrl;
    this.tvBack = tvBack;
    this.tvGetState = tvGetState;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, cast once, without any new lookup.
    return rootView;
  }

  @NonNull
  public static DialogContractAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for a tree with no parent, so the root gets no parent layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still lets a non-null parent supply layout
    // params, while the flag decides attachment. attachToParent set to true requires a non-null
    // parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.dialog_contract_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractAuthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null leaves the block with id still set. For
    // example, if bannerLayout and edit_code are found but edit_name is not, the exception names
    // edit_name and the later views are never searched.
    missingId: {
      id = R.id.bannerLayout;
      RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_get_url;
      LinearLayout llGetUrl = ViewBindings.findChildViewById(rootView, id);
      if (llGetUrl == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ShapeTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_get_state;
      TextView tvGetState = ViewBindings.findChildViewById(rootView, id);
      if (tvGetState == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeed. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogContractAuthBinding((LinearLayout) rootView, bannerLayout, editCode,
          editName, editPhone, ivLoading, llGetUrl, tvBack, tvGetState, tvSendCode);
    }
    // getResourceName turns the numeric id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
