/*
 * Binds the feedback screen's layout. Both inflate overloads inflate fragment_feedback and pass
 * the root to bind. bind looks up nine required child views in a fixed order and either throws for
 * the first one missing or builds the binding through the private constructor. The root is a
 * RelativeLayout here, so getRoot and the cast in bind use that type. Fields are set once and
 * never change afterwards.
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

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.ui.R;

/**
 * @description：意见反馈页面 界面
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed RelativeLayout because bind casts the incoming root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field below is assigned once from a lookup in bind that was already checked against
   * null.
   */
  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final ColourTextView ctvInputContact;

  @NonNull
  public final ColourTextView ctvInputFeedback;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final LinearLayout llAdBanner;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvFeedbackRecord;

  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull ColourTextView ctvInputContact, @NonNull ColourTextView ctvInputFeedback,
      @NonNull EditText etContact, @NonNull EditText etFeedback, @NonNull LinearLayout llAdBanner,
      @NonNull CustomToolBar toolBar, @NonNull TextView tvCommit,
      @NonNull TextView tvFeedbackRecord) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.ctvInputContact = ctvInputContact;
    this.ctvInputFeedback = ctvInputFeedback;
    this.etContact = etContact;
    this.etFeedback = etFeedback;
    this.llAdBanner = llAdBanner;
    this.toolBar = toolBar;
    this.tvCommit = tvCommit;
    this.tvFeedbackRecord = tvFeedbackRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent;
    // the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout's own root instead of parent, and
    // attaching is done separately below. A true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. A root that is not a RelativeLayout passes every
   * lookup and then fails with ClassCastException at the cast.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing view's ID.
    int id;
    // Any null lookup leaves this block by break, with id still holding that view's ID. If
    // ad_banner and both ColourTextViews are found but et_contact is absent, the exception names
    // et_contact and the later four views are never searched.
    missingId: {
      id = R.id.ad_banner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ctv_input_contact;
      ColourTextView ctvInputContact = ViewBindings.findChildViewById(rootView, id);
      if (ctvInputContact == null) {
        break missingId;
      }

      id = R.id.ctv_input_feedback;
      ColourTextView ctvInputFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ctvInputFeedback == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.ll_ad_banner;
      LinearLayout llAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (llAdBanner == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_feedback_record;
      TextView tvFeedbackRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackRecord == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((RelativeLayout) rootView, adBanner, ctvInputContact,
          ctvInputFeedback, etContact, etFeedback, llAdBanner, toolBar, tvCommit,
          tvFeedbackRecord);
    }
    // Reached only after a break. It resolves the last assigned ID to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
