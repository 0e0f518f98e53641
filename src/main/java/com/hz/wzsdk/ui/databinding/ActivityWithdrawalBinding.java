/*
 * Wraps the activity_withdrawal layout so callers reach its thirteen required child views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves every child id once, in a fixed order, against the inflated tree and passes the results
 * to the private constructor. If any id has no matching view, bind throws a NullPointerException
 * that names the first id not found, and no binding is created. getRoot returns the RelativeLayout
 * root.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.ui.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so a layout whose root is not a RelativeLayout fails there with a
   * ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is assigned once in the constructor and is never null, because bind reaches
   * the constructor only after all thirteen lookups succeed.
   */
  @NonNull
  public final AddCustomServiceView acsv;

  @NonNull
  public final RelativeLayout btnWithdrawal;

  @NonNull
  public final CustomToolBar ctbWithdrawal;

  @NonNull
  public final ImageView ivWithdrawal;

  @NonNull
  public final FrameLayout ivWithdrawalLayout;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final RelativeLayout rlCoregroupMain;

  @NonNull
  public final SwipeRefreshLayout srlWithdrawal;

  @NonNull
  public final TextView tvCoregroupBoldtitle;

  @NonNull
  public final TextView tvCoregroupClose;

  @NonNull
  public final TextView tvCoregroupDesc;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final FrameLayout withdrawAdContainer;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private ActivityWithdrawalBinding(@NonNull RelativeLayout rootView,
      @NonNull AddCustomServiceView acsv, @NonNull RelativeLayout btnWithdrawal,
      @NonNull CustomToolBar ctbWithdrawal, @NonNull ImageView ivWithdrawal,
      @NonNull FrameLayout ivWithdrawalLayout, @NonNull FrameLayout mainView,
      @NonNull RelativeLayout rlCoregroupMain, @NonNull SwipeRefreshLayout srlWithdrawal,
      @NonNull TextView tvCoregroupBoldtitle, @NonNull TextView tvCoregroupClose,
      @NonNull TextView tvCoregroupDesc, @NonNull TextView tvWithdrawal,
      @NonNull FrameLayout withdrawAdContainer) {
    this.rootView = rootView;
    this.acsv = acsv;
    this.btnWithdrawal = btnWithdrawal;
    this.ctbWithdrawal = ctbWithdrawal;
    this.ivWithdrawal = ivWithdrawal;
    this.ivWithdrawalLayout = ivWithdrawalLayout;
    this.mainView = mainView;
    this.rlCoregroupMain = rlCoregroupMain;
    this.srlWithdrawal = srlWithdrawal;
    this.tvCoregroupBoldtitle = tvCoregroupBoldtitle;
    this.tvCoregroupClose = tvCoregroupClose;
    this.tvCoregroupDesc = tvCoregroupDesc;
    this.tvWithdrawal = tvWithdrawal;
    this.withdrawAdContainer = withdrawAdContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout_* attributes have no parent to build
   * LayoutParams from.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToRoot is true, because it is dereferenced to
   * add the view.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates against parent but never attaches here, so parent's LayoutParams type shapes the
    // root while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so after a break id still names the view that was not
    // found. Lookups run in field order and the first absent id wins. For example, if
    // iv_withdrawal and tv_withdrawal are both absent, acsv through ctb_withdrawal resolve, the
    // break happens at iv_withdrawal, and only that name is reported.
    missingId: {
      id = R.id.acsv;
      // The generic result is cast to the declared type on assignment, so a view with the right id
      // but another class throws ClassCastException rather than breaking out.
      AddCustomServiceView acsv = ViewBindings.findChildViewById(rootView, id);
      if (acsv == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal;
      RelativeLayout btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.ctb_withdrawal;
      CustomToolBar ctbWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (ctbWithdrawal == null) {
        break missingId;
      }

      id = R.id.iv_withdrawal;
      ImageView ivWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawal == null) {
        break missingId;
      }

      id = R.id.iv_withdrawal_layout;
      FrameLayout ivWithdrawalLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawalLayout == null) {
        break missingId;
      }

      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rl_coregroup_main;
      RelativeLayout rlCoregroupMain = ViewBindings.findChildViewById(rootView, id);
      if (rlCoregroupMain == null) {
        break missingId;
      }

      id = R.id.srl_withdrawal;
      SwipeRefreshLayout srlWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (srlWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_coregroup_boldtitle;
      TextView tvCoregroupBoldtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoregroupBoldtitle == null) {
        break missingId;
      }

      id = R.id.tv_coregroup_close;
      TextView tvCoregroupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCoregroupClose == null) {
        break missingId;
      }

      id = R.id.tv_coregroup_desc;
      TextView tvCoregroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCoregroupDesc == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      TextView tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      id = R.id.withdraw_ad_container;
      FrameLayout withdrawAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAdContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new ActivityWithdrawalBinding((RelativeLayout) rootView, acsv, btnWithdrawal,
          ctbWithdrawal, ivWithdrawal, ivWithdrawalLayout, mainView, rlCoregroupMain,
          srlWithdrawal, tvCoregroupBoldtitle, tvCoregroupClose, tvCoregroupDesc, tvWithdrawal,
          withdrawAdContainer);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
