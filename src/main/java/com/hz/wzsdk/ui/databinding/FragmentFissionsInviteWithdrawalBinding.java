/*
 * Gives typed access to the views of the fragment_fissions_invite_withdrawal layout, whose root is
 * a NestedScrollView holding edit fields, radio buttons, image views, containers and text views.
 * Control runs from either inflate overload, which builds the view tree, into bind, which looks up
 * each required child by id in a fixed order. If every lookup succeeds, bind passes all the views
 * to the private constructor. Otherwise it throws, naming the first id that was not found. Callers
 * use getRoot as the screen's content and reach the children through public final fields, which
 * are assigned once and never reassigned.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.ui.R;

/**
 * Immutable holder for one inflated view tree; a new instance is needed for each inflation,
 * because the fields point at the specific views bind found.
 */
public final class FragmentFissionsInviteWithdrawalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is how the ViewBinding interface hands the
   * tree back to its user.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etAlipayAccount;

  @NonNull
  public final EditText etAlipayIdCard;

  @NonNull
  public final EditText etAlipayName;

  @NonNull
  public final EditText etAlipayPhone;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etCompanyBank;

  @NonNull
  public final EditText etCompanyBankCard;

  @NonNull
  public final EditText etCompanyBankNum;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectBill;

  @NonNull
  public final ImageView ivSelectInvoice;

  @NonNull
  public final LinearLayout llAlipayInfo;

  @NonNull
  public final LinearLayout llBankInfo;

  @NonNull
  public final LinearLayout llPublicInfo;

  /**
   * These three fields use the shared MultipleTextView widget type, so bind must find views of
   * exactly that class under their ids.
   */
  @NonNull
  public final MultipleTextView mtvTodayGetMoney;

  @NonNull
  public final MultipleTextView mtvTotalAmount;

  @NonNull
  public final MultipleTextView mtvWithdrawalRate;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbBank;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAuthDesc;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvGetMoney;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final TextView tvInvoicingType;

  @NonNull
  public final TextView tvSendWithdraw;

  /**
   * Unlike the other text fields this one is typed ShapeTextView, so the layout must declare that
   * class for this id or bind fails with a cast error.
   */
  @NonNull
  public final ShapeTextView tvWithdrawRecord;

  @NonNull
  public final TextView tvWithdrawTips;

  /**
   * Only bind calls this constructor, and it does so after every lookup returned non-null, so no
   * field ends up null.
   */
  private FragmentFissionsInviteWithdrawalBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etAlipayAccount, @NonNull EditText etAlipayIdCard,
      @NonNull EditText etAlipayName, @NonNull EditText etAlipayPhone, @NonNull EditText etBank,
      @NonNull EditText etCompanyBank, @NonNull EditText etCompanyBankCard,
      @NonNull EditText etCompanyBankNum, @NonNull EditText etCompanyName,
      @NonNull EditText etIdCard, @NonNull EditText etMoney, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivSelectBill,
      @NonNull ImageView ivSelectInvoice, @NonNull LinearLayout llAlipayInfo,
      @NonNull LinearLayout llBankInfo, @NonNull LinearLayout llPublicInfo,
      @NonNull MultipleTextView mtvTodayGetMoney, @NonNull MultipleTextView mtvTotalAmount,
      @NonNull MultipleTextView mtvWithdrawalRate, @NonNull RadioButton rbAlipay,
      @NonNull RadioButton rbBank, @NonNull RadioButton rbPublic, @NonNull RadioButton rbWx,
      @NonNull RadioGroup rgGroup, @NonNull RelativeLayout rlTitle, @NonNull TextView tvAuthDesc,
      @NonNull TextView tvContactService, @NonNull TextView tvGetMoney,
      @NonNull TextView tvInvoiceType, @NonNull TextView tvInvoicingType,
      @NonNull TextView tvSendWithdraw, @NonNull ShapeTextView tvWithdrawRecord,
      @NonNull TextView tvWithdrawTips) {
    // Plain assignments with no checks; the @NonNull annotations are not enforced at runtime, so
    // the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.etAlipayAccount = etAlipayAccount;
    this.etAlipayIdCard = etAlipayIdCard;
    this.etAlipayName = etAlipayName;
    this.etAlipayPhone = etAlipayPhone;
    this.etBank = etBank;
    this.etCompanyBank = etCompanyBank;
    this.etCompanyBankCard = etCompanyBankCard;
    this.etCompanyBankNum = etCompanyBankNum;
    this.etCompanyName = etCompanyName;
    this.etIdCard = etIdCard;
    this.etMoney = etMoney;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivSelectBill = ivSelectBill;
    this.ivSelectInvoice = ivSelectInvoice;
    this.llAlipayInfo = llAlipayInfo;
    this.llBankInfo = llBankInfo;
    this.llPublicInfo = llPublicInfo;
    this.mtvTodayGetMoney = mtvTodayGetMoney;
    this.mtvTotalAmount = mtvTotalAmount;
    this.mtvWithdrawalRate = mtvWithdrawalRate;
    this.rbAlipay = rbAlipay;
    this.rbBank = rbBank;
    this.rbPublic = rbPublic;
    this.rbWx = rbWx;
    this.rgGroup = rgGroup;
    this.rlTitle = rlTitle;
    this.tvAuthDesc = tvAuthDesc;
    this.tvContactService = tvContactService;
    this.tvGetMoney = tvGetMoney;
    this.tvInvoiceType = tvInvoiceType;
    this.tvInvoicingType = tvInvoicingType;
    this.tvSendWithdraw = tvSendWithdraw;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvWithdrawTips = tvWithdrawTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind cast, giving the caller the top of the tree to
    // install as content.
    return rootView;
  }

  @NonNull
  public static FragmentFissionsInviteWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated standalone; layout params on the XML
    // root are then not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFissionsInviteWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. Passing parent
    // still lets the inflater build matching LayoutParams for the root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_fissions_invite_withdrawal, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, and it depends only on the inflated root, not on the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view, not just one made by inflate, but rootView must be a NestedScrollView. That
   * cast happens only after all lookups succeed, so a wrong root type shows up as a
   * ClassCastException rather than a missing-id error.
   */
  @NonNull
  public static FragmentFissionsInviteWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the construction at its end
    // and falling through to the error path with id still holding the failed id.
    missingId: {
      // Lookup order decides which id is reported when several are absent: only the first missing
      // one in this sequence is named.
      id = R.id.et_alipay_account;
      // findChildViewById searches the views below rootView and returns null when nothing matches.
      // Its generic result is cast to the declared type on assignment, so a view of a different
      // class under this id throws ClassCastException.
      EditText etAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAlipayAccount == null) {
        break missingId;
      }

      id = R.id.et_alipay_idCard;
      EditText etAlipayIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etAlipayIdCard == null) {
        break missingId;
      }

      id = R.id.et_alipay_name;
      EditText etAlipayName = ViewBindings.findChildViewById(rootView, id);
      if (etAlipayName == null) {
        break missingId;
      }

      id = R.id.et_alipay_phone;
      EditText etAlipayPhone = ViewBindings.findChildViewById(rootView, id);
      if (etAlipayPhone == null) {
        break missingId;
      }

      id = R.id.et_bank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_company_bank;
      EditText etCompanyBank = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyBank == null) {
        break missingId;
      }

      id = R.id.et_company_bank_card;
      EditText etCompanyBankCard = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyBankCard == null) {
        break missingId;
      }

      id = R.id.et_company_bank_num;
      EditText etCompanyBankNum = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyBankNum == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_idCard;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      // The amount field is checked like every other view; none of the lookups is optional, so
      // removing any of these ids from the layout breaks bind for the whole screen.
      id = R.id.et_money;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_select_bill;
      ImageView ivSelectBill = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBill == null) {
        break missingId;
      }

      id = R.id.iv_select_invoice;
      ImageView ivSelectInvoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectInvoice == null) {
        break missingId;
      }

      // The three info containers are required too, even if only one is shown at a time, because
      // bind checks presence and not visibility.
      id = R.id.ll_alipay_info;
      LinearLayout llAlipayInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAlipayInfo == null) {
        break missingId;
      }

      id = R.id.ll_bank_info;
      LinearLayout llBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankInfo == null) {
        break missingId;
      }

      id = R.id.ll_public_info;
      LinearLayout llPublicInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPublicInfo == null) {
        break missingId;
      }

      id = R.id.mtv_today_get_money;
      MultipleTextView mtvTodayGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (mtvTodayGetMoney == null) {
        break missingId;
      }

      id = R.id.mtv_totalAmount;
      MultipleTextView mtvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvTotalAmount == null) {
        break missingId;
      }

      id = R.id.mtv_withdrawal_rate;
      MultipleTextView mtvWithdrawalRate = ViewBindings.findChildViewById(rootView, id);
      if (mtvWithdrawalRate == null) {
        break missingId;
      }

      // All four radio buttons and their group are resolved independently from rootView, so each
      // needs its own id somewhere in the tree, not only inside the group.
      id = R.id.rb_alipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_bank;
      RadioButton rbBank = ViewBindings.findChildViewById(rootView, id);
      if (rbBank == null) {
        break missingId;
      }

      id = R.id.rb_public;
      RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rb_wx;
      RadioButton rbWx = ViewBindings.findChildViewById(rootView, id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_desc;
      TextView tvAuthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDesc == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_get_money;
      TextView tvGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMoney == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      TextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_invoicing_type;
      TextView tvInvoicingType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoicingType == null) {
        break missingId;
      }

      id = R.id.tv_send_withdraw;
      TextView tvSendWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvSendWithdraw == null) {
        break missingId;
      }

      // The declared type here is ShapeTextView, so the assignment applies that cast and will
      // reject a plain TextView with this id.
      id = R.id.tv_withdraw_record;
      ShapeTextView tvWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 36 child views were found.
      id = R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      // The cast to NestedScrollView is the only type check on the root itself. Arguments follow
      // the constructor's parameter order exactly, so reordering either side swaps views between
      // fields of the same type without any compile error.
      return new FragmentFissionsInviteWithdrawalBinding((NestedScrollView) rootView,
          etAlipayAccount, etAlipayIdCard, etAlipayName, etAlipayPhone, etBank, etCompanyBank,
          etCompanyBankCard, etCompanyBankNum, etCompanyName, etIdCard, etMoney, etName, etPhone,
          ivBack, ivSelectBill, ivSelectInvoice, llAlipayInfo, llBankInfo, llPublicInfo,
          mtvTodayGetMoney, mtvTotalAmount, mtvWithdrawalRate, rbAlipay, rbBank, rbPublic, rbWx,
          rgGroup, rlTitle, tvAuthDesc, tvContactService, tvGetMoney, tvInvoiceType,
          tvInvoicingType, tvSendWithdraw, tvWithdrawRecord, tvWithdrawTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example
    // com.hz.wzsdk.ui:id/et_money if the money field was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with that resource
    // name, so the failing id can be read straight from the crash text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
