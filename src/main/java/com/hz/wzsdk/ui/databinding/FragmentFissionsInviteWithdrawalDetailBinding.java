/*
 * Binds the views of the withdrawal-detail fragment layout to typed fields, so callers can read
 * and fill them without repeated id lookups. Either inflate overload builds the layout's view tree
 * and hands its root to bind. bind looks up thirty-six required children by id, stops at the first
 * one that is absent, and otherwise builds the holder through the private constructor. The root
 * must be a NestedScrollView, and getRoot returns it for the caller to attach or to return from a
 * fragment. A layout lacking any required id makes bind throw, so a partial binding is never
 * returned.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.ui.R;

/**
 * Every field is final and set once in the private constructor, so bind is the only way to get an
 * instance. The public fields give callers direct access to each view.
 */
public final class FragmentFissionsInviteWithdrawalDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows ViewBinding's View return type to NestedScrollView.
   * bind's cast relies on this, so the layout's root element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by R.id.iv_back. The record-screen binding uses the same id, but each bind searches
   * only its own rootView, so the two never mix.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The thirteen RelativeLayout fields are row containers, each paired with a TextView of a
   * similar name. Holding both lets a caller act on the whole row container apart from the text
   * inside it.
   */
  @NonNull
  public final RelativeLayout rlAlipayAccount;

  @NonNull
  public final RelativeLayout rlBankAccount;

  @NonNull
  public final RelativeLayout rlBankAccountIdCard;

  @NonNull
  public final RelativeLayout rlBankAccountMobile;

  @NonNull
  public final RelativeLayout rlBillingType;

  @NonNull
  public final RelativeLayout rlCompanyBankAccount;

  @NonNull
  public final RelativeLayout rlCompanyBankCode;

  @NonNull
  public final RelativeLayout rlCompanyBankName;

  @NonNull
  public final RelativeLayout rlCompanyName;

  @NonNull
  public final RelativeLayout rlInvoiceType;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWechatNickname;

  @NonNull
  public final RelativeLayout rlWechatPaymentNo;

  /**
   * The twenty-two TextView fields follow their ids with underscores dropped and the next letter
   * capitalised. Only the matching lookup in bind ties a field to its id.
   */
  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvBankAccountIdCard;

  @NonNull
  public final TextView tvBankAccountMobile;

  @NonNull
  public final TextView tvBillingType;

  /**
   * A separate required view from tvBillingType, found by its own id tv_billingType_sea. Both must
   * be present for bind to succeed.
   */
  @NonNull
  public final TextView tvBillingTypeSea;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvCompanyBankAccount;

  @NonNull
  public final TextView tvCompanyBankCode;

  @NonNull
  public final TextView tvCompanyBankName;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * The record-screen binding declares a field of the same name found by the same id,
   * tv_contact_service.
   */
  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSettlementTime;

  @NonNull
  public final TextView tvTransferType;

  @NonNull
  public final TextView tvWechatNickname;

  @NonNull
  public final TextView tvWechatPaymentNo;

  @NonNull
  public final TextView tvWithdrawAmount;

  /**
   * Only stores references and performs no null checks, because bind reaches this call only after
   * every lookup returned non-null. Many parameters share a type, so the argument order in bind's
   * return statement must match this list exactly. A swap would still compile but would put the
   * wrong view in a field.
   */
  private FragmentFissionsInviteWithdrawalDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlAlipayAccount,
      @NonNull RelativeLayout rlBankAccount, @NonNull RelativeLayout rlBankAccountIdCard,
      @NonNull RelativeLayout rlBankAccountMobile, @NonNull RelativeLayout rlBillingType,
      @NonNull RelativeLayout rlCompanyBankAccount, @NonNull RelativeLayout rlCompanyBankCode,
      @NonNull RelativeLayout rlCompanyBankName, @NonNull RelativeLayout rlCompanyName,
      @NonNull RelativeLayout rlInvoiceType, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlWechatNickname, @NonNull RelativeLayout rlWechatPaymentNo,
      @NonNull TextView tvAlipayAccount, @NonNull TextView tvApplyTime,
      @NonNull TextView tvBankAccount, @NonNull TextView tvBankAccountIdCard,
      @NonNull TextView tvBankAccountMobile, @NonNull TextView tvBillingType,
      @NonNull TextView tvBillingTypeSea, @NonNull TextView tvCommission,
      @NonNull TextView tvCompanyBankAccount, @NonNull TextView tvCompanyBankCode,
      @NonNull TextView tvCompanyBankName, @NonNull TextView tvCompanyName,
      @NonNull TextView tvContactService, @NonNull TextView tvInvoiceType, @NonNull TextView tvMoney,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvRemark,
      @NonNull TextView tvSettlementTime, @NonNull TextView tvTransferType,
      @NonNull TextView tvWechatNickname, @NonNull TextView tvWechatPaymentNo,
      @NonNull TextView tvWithdrawAmount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlAlipayAccount = rlAlipayAccount;
    this.rlBankAccount = rlBankAccount;
    this.rlBankAccountIdCard = rlBankAccountIdCard;
    this.rlBankAccountMobile = rlBankAccountMobile;
    this.rlBillingType = rlBillingType;
    this.rlCompanyBankAccount = rlCompanyBankAccount;
    this.rlCompanyBankCode = rlCompanyBankCode;
    this.rlCompanyBankName = rlCompanyBankName;
    this.rlCompanyName = rlCompanyName;
    this.rlInvoiceType = rlInvoiceType;
    this.rlTitle = rlTitle;
    this.rlWechatNickname = rlWechatNickname;
    this.rlWechatPaymentNo = rlWechatPaymentNo;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvApplyTime = tvApplyTime;
    this.tvBankAccount = tvBankAccount;
    this.tvBankAccountIdCard = tvBankAccountIdCard;
    this.tvBankAccountMobile = tvBankAccountMobile;
    this.tvBillingType = tvBillingType;
    this.tvBillingTypeSea = tvBillingTypeSea;
    this.tvCommission = tvCommission;
    this.tvCompanyBankAccount = tvCompanyBankAccount;
    this.tvCompanyBankCode = tvCompanyBankCode;
    this.tvCompanyBankName = tvCompanyBankName;
    this.tvCompanyName = tvCompanyName;
    this.tvContactService = tvContactService;
    this.tvInvoiceType = tvInvoiceType;
    this.tvMoney = tvMoney;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvRemark = tvRemark;
    this.tvSettlementTime = tvSettlementTime;
    this.tvTransferType = tvTransferType;
    this.tvWechatNickname = tvWechatNickname;
    this.tvWechatPaymentNo = tvWechatPaymentNo;
    this.tvWithdrawAmount = tvWithdrawAmount;
  }

  /**
   * Returns the same root view that was passed to bind, without creating a new view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching. The inflated root
   * therefore gets no layout params from a parent until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentFissionsInviteWithdrawalDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params.
   * Attaching is done separately by addView, so the view is added at most once. When
   * attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException. bind runs after the view is attached, so if a lookup fails, the
   * exception is thrown with the view already inside parent.
   */
  @NonNull
  public static FragmentFissionsInviteWithdrawalDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fissions_invite_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a view tree that is already inflated, as long as it contains every
   * required id. The root must also be a NestedScrollView, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentFissionsInviteWithdrawalDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so it keeps the id of the lookup in progress after a
    // break. The error message is built from this value.
    int id;
    // Any break jumps past the return statement to the throw below, so the return runs only when
    // all thirty-six lookups succeed. Lookups run in this fixed order, so when several ids are
    // absent, only the first one in the order is reported.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the views inside rootView and returns null when no match is
      // found. The null check turns that result into a break.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_alipay_account;
      RelativeLayout rlAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipayAccount == null) {
        break missingId;
      }

      id = R.id.rl_bankAccount;
      RelativeLayout rlBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlBankAccount == null) {
        break missingId;
      }

      id = R.id.rl_bankAccountIdCard;
      RelativeLayout rlBankAccountIdCard = ViewBindings.findChildViewById(rootView, id);
      if (rlBankAccountIdCard == null) {
        break missingId;
      }

      id = R.id.rl_bankAccountMobile;
      RelativeLayout rlBankAccountMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlBankAccountMobile == null) {
        break missingId;
      }

      id = R.id.rl_billingType;
      RelativeLayout rlBillingType = ViewBindings.findChildViewById(rootView, id);
      if (rlBillingType == null) {
        break missingId;
      }

      id = R.id.rl_companyBankAccount;
      RelativeLayout rlCompanyBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlCompanyBankAccount == null) {
        break missingId;
      }

      id = R.id.rl_companyBankCode;
      RelativeLayout rlCompanyBankCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCompanyBankCode == null) {
        break missingId;
      }

      id = R.id.rl_companyBankName;
      RelativeLayout rlCompanyBankName = ViewBindings.findChildViewById(rootView, id);
      if (rlCompanyBankName == null) {
        break missingId;
      }

      id = R.id.rl_companyName;
      RelativeLayout rlCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (rlCompanyName == null) {
        break missingId;
      }

      id = R.id.rl_invoiceType;
      RelativeLayout rlInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (rlInvoiceType == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_wechatNickname;
      RelativeLayout rlWechatNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlWechatNickname == null) {
        break missingId;
      }

      id = R.id.rl_wechatPaymentNo;
      RelativeLayout rlWechatPaymentNo = ViewBindings.findChildViewById(rootView, id);
      if (rlWechatPaymentNo == null) {
        break missingId;
      }

      // The TextView lookups follow the same pattern, starting right after the last row container.
      // Reordering these steps changes only which absent id gets reported first.
      id = R.id.tv_alipay_account;
      TextView tvAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tv_applyTime;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_bankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_bankAccountIdCard;
      TextView tvBankAccountIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountIdCard == null) {
        break missingId;
      }

      id = R.id.tv_bankAccountMobile;
      TextView tvBankAccountMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountMobile == null) {
        break missingId;
      }

      id = R.id.tv_billingType;
      TextView tvBillingType = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingType == null) {
        break missingId;
      }

      id = R.id.tv_billingType_sea;
      TextView tvBillingTypeSea = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTypeSea == null) {
        break missingId;
      }

      id = R.id.tv_commission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tv_companyBankAccount;
      TextView tvCompanyBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_companyBankCode;
      TextView tvCompanyBankCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyBankCode == null) {
        break missingId;
      }

      id = R.id.tv_companyBankName;
      TextView tvCompanyBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyBankName == null) {
        break missingId;
      }

      id = R.id.tv_companyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_invoiceType;
      TextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_paymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_settlementTime;
      TextView tvSettlementTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementTime == null) {
        break missingId;
      }

      id = R.id.tv_transfer_type;
      TextView tvTransferType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferType == null) {
        break missingId;
      }

      id = R.id.tv_wechatNickname;
      TextView tvWechatNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatNickname == null) {
        break missingId;
      }

      id = R.id.tv_wechatPaymentNo;
      TextView tvWechatPaymentNo = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPaymentNo == null) {
        break missingId;
      }

      // After this final check, all thirty-six locals are known to be non-null.
      id = R.id.tv_withdrawAmount;
      TextView tvWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmount == null) {
        break missingId;
      }

      // The cast happens only after every lookup has passed. A root of the wrong type that still
      // holds all the ids therefore fails with ClassCastException, not with the exception below.
      return new FragmentFissionsInviteWithdrawalDetailBinding((NestedScrollView) rootView, ivBack,
          rlAlipayAccount, rlBankAccount, rlBankAccountIdCard, rlBankAccountMobile, rlBillingType,
          rlCompanyBankAccount, rlCompanyBankCode, rlCompanyBankName, rlCompanyName, rlInvoiceType,
          rlTitle, rlWechatNickname, rlWechatPaymentNo, tvAlipayAccount, tvApplyTime, tvBankAccount,
          tvBankAccountIdCard, tvBankAccountMobile, tvBillingType, tvBillingTypeSea, tvCommission,
          tvCompanyBankAccount, tvCompanyBankCode, tvCompanyBankName, tvCompanyName, tvContactService,
          tvInvoiceType, tvMoney, tvPaymentStatus, tvRemark, tvSettlementTime, tvTransferType,
          tvWechatNickname, tvWechatPaymentNo, tvWithdrawAmount);
    }
    // Example: if iv_back is found but rl_alipay_account is absent, id holds
    // R.id.rl_alipay_account when the break runs. getResourceName then returns a name of the form
    // package:id/rl_alipay_account, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so any caller that gets a binding can use all
    // of its fields without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
