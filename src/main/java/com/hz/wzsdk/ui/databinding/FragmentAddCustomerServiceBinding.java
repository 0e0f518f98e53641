/*
 * Wraps the fragment_add_customer_service layout. inflate builds the view tree and hands it to
 * bind, which looks up seven required child views by id and keeps them in final fields beside the
 * root LinearLayout. Callers either inflate through this class or pass an already inflated root to
 * bind. Both paths end in the same lookups, and a missing view or a root of another type stops
 * construction with an exception instead of leaving a null field.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.ui.R;

public final class FragmentAddCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout frameQrcode;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LottieAnimationView lavWxScan;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView tvGet;

  /**
   * Private so the only way in is bind, which has already checked every child argument against
   * null.
   */
  private FragmentAddCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CardView card, @NonNull EditText etPassword, @NonNull FrameLayout frameQrcode,
      @NonNull ImageView ivQrcode, @NonNull LottieAnimationView lavWxScan,
      @NonNull CustomToolBar toolBar, @NonNull TextView tvGet) {
    this.rootView = rootView;
    this.card = card;
    this.etPassword = etPassword;
    this.frameQrcode = frameQrcode;
    this.ivQrcode = ivQrcode;
    this.lavWxScan = lavWxScan;
    this.toolBar = toolBar;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when the caller asked to attach, so the parent only supplies layout
    // parameters and the layout's own root, not the parent, comes back; attaching is then done by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomerServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if both et_password and tv_get
      // were absent, id would hold R.id.et_password when the block exits, and only that name would
      // be reported.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.frame_qrcode;
      FrameLayout frameQrcode = ViewBindings.findChildViewById(rootView, id);
      if (frameQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.lav_wx_scan;
      LottieAnimationView lavWxScan = ViewBindings.findChildViewById(rootView, id);
      if (lavWxScan == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      return new FragmentAddCustomerServiceBinding((LinearLayout) rootView, card, etPassword,
          frameQrcode, ivQrcode, lavWxScan, toolBar, tvGet);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
