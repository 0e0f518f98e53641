/*
 * Binds the views of the fragment_fissions_invite_my_money layout to typed final fields, so
 * callers get them without their own lookups. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each child by resource id, in a fixed order, and builds
 * the object only when every lookup succeeds. If any view is missing, no binding is made and bind
 * throws an exception naming the first missing id. The fields never change after construction, and
 * getRoot hands back the inflated root for the fragment to display.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

public final class FragmentFissionsInviteMyMoneyBinding implements ViewBinding {
  /**
   * Holds the same view passed to bind, cast to LinearLayout, so a layout whose root is another
   * type fails with ClassCastException only after all child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeTextView line1;

  @NonNull
  public final ShapeTextView line2;

  @NonNull
  public final ShapeTextView line3;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llTotalIncome;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAvailableWithdrawal;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvContactService2;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvIncomeRecord;

  @NonNull
  public final TextView tvMyIncome;

  @NonNull
  public final TextView tvSendWithdraw;

  @NonNull
  public final TextView tvTodayAmount;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final ShapeTextView tvWithdrawRecord;

  @NonNull
  public final TextView tvYesterdayAmount;

  @NonNull
  public final TextView tvYestodayTotal;

  @NonNull
  public final TextView tvZtTotal;

  private FragmentFissionsInviteMyMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivBack, @NonNull ShapeTextView line1,
      @NonNull ShapeTextView line2, @NonNull ShapeTextView line3, @NonNull LinearLayout llAd,
      @NonNull LinearLayout llTotalIncome, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAvailableWithdrawal, @NonNull TextView tvContactService,
      @NonNull TextView tvContactService2, @NonNull TextView tvGrandTotal,
      @NonNull TextView tvIncomeRecord, @NonNull TextView tvMyIncome,
      @NonNull TextView tvSendWithdraw, @NonNull TextView tvTodayAmount,
      @NonNull TextView tvTotalAmount, @NonNull ShapeTextView tvWithdrawRecord,
      @NonNull TextView tvYesterdayAmount, @NonNull TextView tvYestodayTotal,
      @NonNull TextView tvZtTotal) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llAd = llAd;
    this.llTotalIncome = llTotalIncome;
    this.rlTitle = rlTitle;
    this.tvAvailableWithdrawal = tvAvailableWithdrawal;
    this.tvContactService = tvContactService;
    this.tvContactService2 = tvContactService2;
    this.tvGrandTotal = tvGrandTotal;
    this.tvIncomeRecord = tvIncomeRecord;
    this.tvMyIncome = tvMyIncome;
    this.tvSendWithdraw = tvSendWithdraw;
    this.tvTodayAmount = tvTodayAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvYesterdayAmount = tvYesterdayAmount;
    this.tvYestodayTotal = tvYestodayTotal;
    this.tvZtTotal = tvZtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root the binding was built from, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteMyMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to read the root element's layout attributes
    // against, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteMyMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand below, so the returned view is the layout's
    // own root rather than the parent, which bind needs to search for the child ids.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_my_money, parent, false);
    if (attachToParent) {
      // The parent is not checked here, so passing true with a null parent throws
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    // bind runs only after any attaching, so a missing view throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFissionsInviteMyMoneyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view leaves the block with that id
    // for the error message below.
    int id;
    // A break from this labelled block skips the return at its end and lands on the throw that
    // follows it, so each check below needs only one line to abort.
    missingId: {
      id = R.id.ad_container;
      // Searches the descendants of rootView; if ad_container is found but iv_back is missing, id
      // still holds R.id.iv_back when the block is left, and that name is reported.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line1;
      ShapeTextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ShapeTextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ShapeTextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_total_income;
      LinearLayout llTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (llTotalIncome == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_availableWithdrawal;
      TextView tvAvailableWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_contact_service2;
      TextView tvContactService2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService2 == null) {
        break missingId;
      }

      id = R.id.tv_grand_total;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tv_income_record;
      TextView tvIncomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_income;
      TextView tvMyIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIncome == null) {
        break missingId;
      }

      id = R.id.tv_send_withdraw;
      TextView tvSendWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvSendWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_todayAmount;
      TextView tvTodayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAmount == null) {
        break missingId;
      }

      id = R.id.tv_totalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_record;
      ShapeTextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.tv_yesterdayAmount;
      TextView tvYesterdayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayAmount == null) {
        break missingId;
      }

      id = R.id.tv_yestoday_total;
      TextView tvYestodayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvYestodayTotal == null) {
        break missingId;
      }

      id = R.id.tv_zt_total;
      TextView tvZtTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvZtTotal == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view, so the constructor never receives null.
      return new FragmentFissionsInviteMyMoneyBinding((LinearLayout) rootView, adContainer, ivBack,
          line1, line2, line3, llAd, llTotalIncome, rlTitle, tvAvailableWithdrawal,
          tvContactService, tvContactService2, tvGrandTotal, tvIncomeRecord, tvMyIncome,
          tvSendWithdraw, tvTodayAmount, tvTotalAmount, tvWithdrawRecord, tvYesterdayAmount,
          tvYestodayTotal, tvZtTotal);
    }
    // getResourceName turns the numeric id into a readable name for the message, in the
    // package:type/entry form, such as one ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws for the first missing view in the lookup order only, so if several views are missing,
    // the rest show up one at a time as each is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
