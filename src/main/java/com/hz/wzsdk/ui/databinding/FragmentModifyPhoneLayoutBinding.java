/*
 * Binds the fragment_modify_phone_layout layout to nine typed view fields. inflate creates the
 * tree from that layout resource and passes its top view to bind, which finds each child by id
 * before calling the private constructor. A binding therefore exists only when every view was
 * found, and the root must be a RelativeLayout for the final cast to succeed. A missing view ends
 * binding with a NullPointerException naming the first absent id.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentModifyPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final CustomToolBar ctbModifyBar;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etInputSms;

  @NonNull
  public final LinearLayout llAdBanner;

  @NonNull
  public final MultipleTextView mtvPhoneNumber;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvSendSms;

  private FragmentModifyPhoneLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adBanner, @NonNull CustomToolBar ctbModifyBar,
      @NonNull EditText etInputPhone, @NonNull EditText etInputSms,
      @NonNull LinearLayout llAdBanner, @NonNull MultipleTextView mtvPhoneNumber,
      @NonNull RelativeLayout rlLoading, @NonNull TextView tvModify, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.ctbModifyBar = ctbModifyBar;
    this.etInputPhone = etInputPhone;
    this.etInputSms = etInputSms;
    this.llAdBanner = llAdBanner;
    this.mtvPhoneNumber = mtvPhoneNumber;
    this.rlLoading = rlLoading;
    this.tvModify = tvModify;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent set to true throws NullPointerException at parent.addView.
   */
  @NonNull
  public static FragmentModifyPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params, and attaching is done by hand below. This
    // keeps root as the layout's top view, which bind requires, instead of the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_modify_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPhoneLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookups proceed in declaration order and stop at the first null. For example, if
    // et_input_sms and tv_modify are both missing, id holds R.id.et_input_sms at the break, and
    // only that name is reported.
    missingId: {
      id = R.id.ad_banner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ctb_modify_bar;
      // The custom widgets are looked up like the platform ones. The generic result is checked
      // against each local's type, so a view of a different class under this id fails with
      // ClassCastException rather than the missing-view error.
      CustomToolBar ctbModifyBar = ViewBindings.findChildViewById(rootView, id);
      if (ctbModifyBar == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.et_input_sms;
      EditText etInputSms = ViewBindings.findChildViewById(rootView, id);
      if (etInputSms == null) {
        break missingId;
      }

      id = R.id.ll_ad_banner;
      LinearLayout llAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (llAdBanner == null) {
        break missingId;
      }

      id = R.id.mtv_phone_number;
      MultipleTextView mtvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mtvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      return new FragmentModifyPhoneLayoutBinding((RelativeLayout) rootView, adBanner, ctbModifyBar,
          etInputPhone, etInputSms, llAdBanner, mtvPhoneNumber, rlLoading, tvModify, tvSendSms);
    }
    // id is the failed lookup here, converted to its resource name so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
