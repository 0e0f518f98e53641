/*
 * Runs a screen for withdrawing an available balance by WeChat, company account, bank card or
 * Alipay. A radio group picks the method, and that choice decides which input block is shown,
 * which minimum and daily cap apply, and which fee formula fills the expected-amount label.
 * Withdrawal details arrive through applyWithdrawDetail into updateUiData, which stores them in
 * mWithdrawDetail and pre-fills the form. The check…Complete methods copy typed account data back
 * into that object, and the submit handler reads it from there into a FissionWithdrawRequestBean.
 * Submitting runs login and WeChat-binding checks, then an authorization check whose result either
 * submits at once or first shows an agreement dialog. Contract-state callbacks choose among
 * signing dialogs, and the hasShowContract flag makes the fragment call submitWithdraw(null) again
 * when it is hidden.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawAuthBean;
import com.hz.wzsdk.ui.entity.contract.ContractStateBean;
import com.hz.wzsdk.ui.entity.contract.ContractUrlBean;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawRequestBean;
import com.hz.wzsdk.ui.ui.adapter.fission.BillSpinnerAdapter;
import com.hz.wzsdk.ui.ui.adapter.fission.InvoiceSpinnerAdapter;
import com.hz.wzsdk.ui.ui.dialog.ContractAuthDialog;
import com.hz.wzsdk.ui.ui.dialog.ContractDescDialog;
import com.hz.wzsdk.ui.ui.dialog.ContractFailDialog;
import com.hz.wzsdk.ui.ui.dialog.ContractFinishedDialog;
import com.hz.wzsdk.ui.ui.dialog.ContractSigningDialog;
import com.hz.wzsdk.ui.ui.dialog.ContractSuccessDialog;
import com.hz.wzsdk.ui.ui.dialog.ContractWaitDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawAuthDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalFailedReasonDialog;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.DecimalInputFilter;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionWithdrawPresenter;
import com.lanmelor.FissionWithdrawView;
import com.lanmelor.UserManager;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * 裂变邀请提现
 */
public class FissionsInviteWithdrawalFragment extends BaseCoreFragment implements FissionWithdrawView {
    private RelativeLayout mRlTitle;
    /**
     * Its checked id selects the withdrawal method in every handler: rb_wx maps to withdraw type
     * 1, rb_public to 2, rb_bank to 3 and rb_alipay to 4. rb_alipay is referenced only by resource
     * id and has no field of its own.
     */
    private RadioGroup mRgGroup;
    private RadioButton mRbWx;
    private RadioButton mRbPublic;
    private RadioButton mRbBank;
    private TextView mTvWithdrawTips;
    /**
     * Shows detail.getWithdrawnAmount() concatenated as raw text; it is set only in updateUiData.
     */
    private MultipleTextView mMtvTotalAmount;
    /**
     * Amount input whose watcher validates, clamps and prices every edit; clearing it always
     * resets the expected amount to zero.
     */
    private EditText mEtMoney;
    /**
     * Expected received amount with a "¥ " prefix; it mirrors withdrawAmount on every path that
     * computes a value.
     */
    private TextView mTvGetMoney;
    private MultipleTextView mMtvWithdrawalRate; //手续费
    /**
     * Clicking it fills the amount with the whole available balance after per-method checks; the
     * amount watcher then applies the daily cap.
     */
    private MultipleTextView mMtvTodayGetMoney;  //今日可提现
    private EditText mEtCompanyName;  //公司名称
    private EditText mEtCompanyBankCard; //公司对公账户
    private EditText mEtCompanyBank; //开户行
    private EditText mEtCompanyBankNum; //银行编号
    private TextView mTvInvoicingType;  //开票类別
    private TextView mTvInvoiceType; //发票类别
    private ImageView mIvSelectBill; //申请开票类別
    private ImageView mIvSelectInvoice; //申请发票类别

    private EditText mEtName;  //姓名
    private EditText mEtPhone; //手机号码
    private EditText mEtIdCard; //身份证號
    private EditText mEtBank; //银行卡
    /**
     * Disabled on every amount edit by the watcher's beforeTextChanged. It is re-enabled only by
     * the WeChat branch of the watcher or by one of the check…Complete methods.
     */
    private TextView mTvSendWithdraw; //立即提现
    private ShapeTextView mTvWithdrawRecord; //提现记录
    //授权开通
    private TextView mTvWithdrawAuthDesc;
    /**
     * Made visible only when the contact-service config request succeeds; on error it keeps the
     * visibility set by the layout.
     */
    private TextView mTvContactService;
    private ImageView mIvBack;
    /**
     * One of the three account blocks; at most one is visible at a time, matching the checked
     * radio button.
     */
    private LinearLayout mLlPublicInfo;
    private LinearLayout mLlBankInfo;
    private LinearLayout mLlAlipayInfo;
    /**
     * Alipay account inputs; checkAlipayInfoComplete copies them into mWithdrawDetail's name,
     * identity, mobile and Alipay account.
     */
    private EditText mEtAlipayName;
    private EditText mEtAlipayIdCard;
    private EditText mEtAlipayPhone;
    private EditText mEtAlipayAccount;

    /**
     * Labels for the billing-type popup. The clicked position + 1 becomes billingType, so the
     * first entry gives 1 and the second gives 2, the same codes updateUiData maps back to labels.
     */
    private String[] billTypeArray = new String[]{
            "电子发票",
            "纸质发票"
    };
    /**
     * -1 means no billing type chosen; checkPublicInfoComplete will not enable the button while it
     * is -1.
     */
    private int billingType = -1;
    /**
     * Selected invoice option, set from the invoice popup or restored by findInvoiceItem. When its
     * rate is not above the public commission rate, that rate is subtracted from the public fee.
     */
    private FissionApplyWithdrawBean.InvoiceListDTO invoiceItem = null;

    /**
     * Per-method minimums used by the today's-amount click and the amount watcher. Concatenated
     * into toasts, 0.11 prints as "0.11" and 100.0 as "100.0". Some toasts in the today's-amount
     * click and the "0.5" reset in the public branch are literal strings, so changing a constant
     * also means editing those literals.
     */
    private static final double PUBLIC_MIN_LIMIT = 0.5;
    private static final double BANK_MIN_LIMIT = 100.0;
    private static final double ALIPAY_MIN_LIMIT = 0.11;
    private static final double WX_MIN_LIMIT = 0.11;



    /**
     * Not assigned anywhere in this class. Every remote step goes through it: loading details, the
     * auth check, submitting, confirming and fetching the contract URL.
     */
    @FieldMarker
    FissionWithdrawPresenter mPresenter;
    /**
     * Last detail given to updateUiData and shared by all handlers. The check…Complete methods
     * write typed account values into it, and the submit handler reads them back from it. It stays
     * null until the first successful load.
     */
    private FissionApplyWithdrawBean mWithdrawDetail;

    /**
     * Written by the amount watcher and the invoice popup only on paths that finish a calculation;
     * rewrite and reject paths leave the previous value. The submit handler sends it as the
     * request's withdrawnAmount.
     */
    private double withdrawAmount; //预计到账金额
    /**
     * Set when a contract page is opened in the browser or the description dialog reports signing.
     * Nothing in this class clears it, so every later hide of the fragment triggers
     * submitWithdraw(null).
     */
    private boolean hasShowContract = false; //是否已打开签约页面

    /**
     * Builds the fragment with an empty argument Bundle; no parameters are passed in.
     */
    public static FissionsInviteWithdrawalFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteWithdrawalFragment fragment = new FissionsInviteWithdrawalFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_withdrawal;
    }

    /**
     * Binds every view, limits the amount input through DecimalInputFilter, and requests
     * contact-service config 6 so the contact link appears only when a config is returned.
     */
    @Override
    public void initView() {
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mRgGroup = (RadioGroup) findViewById(R.id.rg_group);
        mRbWx = (RadioButton) findViewById(R.id.rb_wx);
        mRbPublic = (RadioButton) findViewById(R.id.rb_public);
        mRbBank = (RadioButton) findViewById(R.id.rb_bank);
        mTvWithdrawTips = (TextView) findViewById(R.id.tv_withdraw_tips);

        mMtvTotalAmount = (MultipleTextView) findViewById(R.id.mtv_totalAmount);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mTvGetMoney = (TextView) findViewById(R.id.tv_get_money);
        mMtvWithdrawalRate = (MultipleTextView) findViewById(R.id.mtv_withdrawal_rate);
        mMtvTodayGetMoney = (MultipleTextView) findViewById(R.id.mtv_today_get_money);

        mEtCompanyName = (EditText) findViewById(R.id.et_company_name);
        mEtCompanyBankCard = (EditText) findViewById(R.id.et_company_bank_card);
        mEtCompanyBank = (EditText) findViewById(R.id.et_company_bank);
        mEtCompanyBankNum = (EditText) findViewById(R.id.et_company_bank_num);
        mTvInvoicingType = (TextView) findViewById(R.id.tv_invoicing_type);
        mTvInvoiceType = (TextView) findViewById(R.id.tv_invoice_type);
        mIvSelectBill = (ImageView) findViewById(R.id.iv_select_bill);
        mIvSelectInvoice = (ImageView) findViewById(R.id.iv_select_invoice);

        mEtName = (EditText) findViewById(R.id.et_name);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtIdCard = (EditText) findViewById(R.id.et_idCard);
        mEtBank = (EditText) findViewById(R.id.et_bank);
        mTvSendWithdraw = (TextView) findViewById(R.id.tv_send_withdraw);
        mTvWithdrawRecord = (ShapeTextView) findViewById(R.id.tv_withdraw_record);
        mTvWithdrawAuthDesc = (TextView) findViewById(R.id.tv_auth_desc);
        mTvContactService = (TextView) findViewById(R.id.tv_contact_service);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mLlPublicInfo = (LinearLayout) findViewById(R.id.ll_public_info);
        mLlBankInfo = (LinearLayout) findViewById(R.id.ll_bank_info);
        mLlAlipayInfo = (LinearLayout) findViewById(R.id.ll_alipay_info);
        mEtAlipayName = (EditText) findViewById(R.id.et_alipay_name);
        mEtAlipayIdCard = (EditText) findViewById(R.id.et_alipay_idCard);
        mEtAlipayPhone = (EditText) findViewById(R.id.et_alipay_phone);
        mEtAlipayAccount = (EditText) findViewById(R.id.et_alipay_account);

        //设置最大只能输入2位小数点
        mEtMoney.setFilters(DecimalInputFilter.toFilters(new DecimalInputFilter(7, 2)));

        // The callback only toggles visibility; an error leaves the link as the layout defines it.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean serviceBean) {
                mTvContactService.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Wires every click, radio and text listener. The amount watcher registered last drives
     * validation, clamping and the fee calculation that the submit handler relies on.
     */
    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickUtils reports as fast repeats are dropped; the same guard opens
                // every click handler here.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
        // Fills the amount with the whole available balance, but first rejects a zero balance, a
        // balance below the selected method's minimum, and an exhausted WeChat or bank daily
        // amount. The public and Alipay branches check no daily amount here.
        mMtvTodayGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Reads mWithdrawDetail directly, so the handler depends on details having been
                // loaded.
                if (mWithdrawDetail.getAvailableWithdrawal() <= 0) {
                    ToastUtils.toast("可提现金额不足");
                    return;
                }
                if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
                    if (mWithdrawDetail.getAvailableWithdrawal() < WX_MIN_LIMIT) {
                        ToastUtils.toast("最小提现金额0.11元");
                        return;
                    }
                    if (mWithdrawDetail.getWechatCanWithdrawal() <= 0) {
                        ToastUtils.toast("今日提现已达上限");
                        return;
                    }
                } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_public) {
                    if (mWithdrawDetail.getAvailableWithdrawal() < PUBLIC_MIN_LIMIT) {
                        ToastUtils.toast("最小提现金额0.5元");
                        return;
                    }

                }else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_bank) {
                    if (mWithdrawDetail.getAvailableWithdrawal() < BANK_MIN_LIMIT) {
                        ToastUtils.toast("最小提现金额100.0元");
                        return;
                    }
                    if (mWithdrawDetail.getBankCanWithdrawal() <= 0) {
                        ToastUtils.toast("今日提现已达上限");
                        return;
                    }
                }else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_alipay) {
                    if (mWithdrawDetail.getAvailableWithdrawal() < ALIPAY_MIN_LIMIT) {
                        ToastUtils.toast("最小提现金额0.11元");
                        return;
                    }
                }

                // The text change runs the amount watcher, which can still lower the value.
                // Example: available 5, WeChat remaining 3; the text becomes "5", and the WeChat
                // branch then rewrites it to "3".
                mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                setEdittextCursorToEnd(mEtMoney);
            }
        });
        // The billing-type label and its arrow icon both open the same popup.
        mTvInvoicingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showSelectBillPop();
            }
        });
        mIvSelectBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showSelectBillPop();
            }
        });
        // The invoice label and its arrow icon both open the invoice popup, which returns without
        // showing anything when no invoice list is loaded.
        mTvInvoiceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showSelectInvoicePop();
            }
        });
        mIvSelectInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showSelectInvoicePop();
            }
        });
        // Submits in stages: it requires login, then a bound WeChat account for the WeChat method.
        // It then builds the request from the amount field, withdrawAmount and the account data
        // held in mWithdrawDetail, and asks the presenter for an authorization check.
        mTvSendWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // When not logged in, starts the phone-binding operation and stops here. Only a
                // failure is reported, as a toast; the user must press the button again
                // afterwards.
                if (!HZWzLogin.isLogin()) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", null, new QuickManager.QuickCallback() {
                        @Override
                        public void onFail(String id, String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onRewardStatus(boolean isComplete) {
                        }

                        @Override
                        public void onAdInfo(WzAdInfo adInfo) {
                        }

                        @Override
                        public void onSuccess(String pageId) {
                        }

                        @Override
                        public void onVideoPlayComplete() {
                        }
                    });
                    return;
                }

                // A WeChat withdrawal also needs a MineInfo with wxBind equal to 1; otherwise the
                // WeChat-binding operation starts and the submit ends.
                if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
                    MineInfo mineInfo = UserManager.getInstance().getMineInfo();
                    if (mineInfo == null || mineInfo.getWxBind() != 1) {
                        QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", null, new QuickManager.QuickCallback() {
                            @Override
                            public void onFail(String id, String msg) {
                                ToastUtils.toast(msg);
                            }

                            @Override
                            public void onRewardStatus(boolean isComplete) {
                            }

                            @Override
                            public void onAdInfo(WzAdInfo adInfo) {
                            }

                            @Override
                            public void onSuccess(String pageId) {

                            }

                            @Override
                            public void onVideoPlayComplete() {
                            }
                        });
                        return;
                    }


                }

                // availableWithdrawal carries the typed amount and withdrawnAmount carries the
                // expected received amount after fees.
                FissionWithdrawRequestBean request = new FissionWithdrawRequestBean();
                try{
                    // An empty or non-numeric amount throws NumberFormatException, which is caught
                    // and printed, so the request keeps the bean's own value for
                    // availableWithdrawal.
                    double withdraw_amount = Double.parseDouble(mEtMoney.getText().toString());
                    request.setAvailableWithdrawal(withdraw_amount);
                }catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Uses the value last computed by the amount watcher or the invoice popup, passed
                // through NumberFormatUtils.formatDouble with the arguments 2 and 1.
                request.setWithdrawnAmount(
                        NumberFormatUtils.formatDouble(String.valueOf(withdrawAmount),2, 1)
                );

                // The withdraw type codes are 1 WeChat, 2 company account, 3 bank card and 4
                // Alipay. Each method copies only its own account fields.
                if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
                    request.setWithdrawType(1);
                } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_public) {
                    request.setWithdrawType(2);

                    request.setBillingType(billingType); //开票类別
                    // Reads invoiceItem, which checkPublicInfoComplete requires to be non-null
                    // before it enables the button for this method.
                    request.setInvoiceId(invoiceItem.getInvoiceId());
                    // Company data comes from mWithdrawDetail, filled by checkPublicInfoComplete,
                    // not from the EditTexts directly.
                    request.setCompanyName(mWithdrawDetail.getCompanyName());
                    request.setCompanyBankName(mWithdrawDetail.getCompanyBankName());
                    request.setCompanyBankCode(mWithdrawDetail.getCompanyBankCode());
                    request.setCompanyBankAccount(mWithdrawDetail.getCompanyBankAccount());

                } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_bank) {
                    request.setWithdrawType(3);

                    // Bank data comes from mWithdrawDetail, filled by checkBankInfoComplete from
                    // the four bank inputs.
                    request.setBankAccount(mWithdrawDetail.getBankAccount());
                    request.setBankAccountIdCard(mWithdrawDetail.getBankAccountIdCard());
                    request.setBankAccountMobile(mWithdrawDetail.getBankAccountMobile());
                    request.setBankAccountNumber(mWithdrawDetail.getBankAccountNumber());

                } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_alipay) {
                    request.setWithdrawType(4);

                    // Alipay data comes from mWithdrawDetail, filled by checkAlipayInfoComplete.
                    request.setName(mWithdrawDetail.getName());
                    request.setMobile(mWithdrawDetail.getMobile());
                    request.setIdentity(mWithdrawDetail.getIdentity());
                    request.setAlipayAccount(mWithdrawDetail.getAlipayAccount());
                }

                // The matching hideLoading calls are in contractStateFail, contractStateResult and
                // withdrawFail; checkWithdrawAuthResult does not hide the indicator.
                showLoading();
                mPresenter.checkWithdrawAuth(request);

            }
        });
        // Opens the withdrawal-record page through QuickManager by its operation id.
        mTvWithdrawRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_WITHDRAWAL_RECORD");

            }
        });
        // Opens the default contact service and records a throttled statistic event for entering
        // it from this page.
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //联系客服
                ContactServiceManager.getInstance().openDefaultService();
                //日志
                DelayPutStatHelper.getInstance().putThrottled(
                        "Group_EnterCustomerService",
                        "多级裂变推广申请提现页面(进入 [链接地址])"
                );
            }
        });


        // Lets the user view and accept authorization before withdrawing. It builds a request
        // holding only the withdraw type and shows the auth dialog with pay type 0.
        mTvWithdrawAuthDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // Defaults to type 1 when none of the four buttons is checked.
                int withdrawType = 1;
                if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
                    withdrawType = 1;

                } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_public) {
                    withdrawType = 2;
                }else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_bank) {
                    withdrawType = 3;
                }
                else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_alipay) {
                    withdrawType = 4;
                }

                FissionWithdrawRequestBean withdrawRequest = new FissionWithdrawRequestBean();
                withdrawRequest.setWithdrawType(withdrawType);

                // Agreeing in this dialog calls submitWithdraw with this request, which has no
                // amount or account data set.
                showWithdrawAuthDialog(0,withdrawRequest);
            }
        });

        // Switching method clears the amount, shows the matching account block and re-runs
        // updateUiData for the new method's texts and pre-fill.
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing triggers the amount watcher's empty branch: the expected amount drops
                // to "¥ 0" and the button is disabled.
                mEtMoney.setText("");

                // Visibility is set here as well as in updateUiData, because updateUiData returns
                // early while details are not loaded. mTvWithdrawAuthDesc is only toggled here.
                if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
                    mLlPublicInfo.setVisibility(View.GONE);
                    mLlBankInfo.setVisibility(View.GONE);
                    mLlAlipayInfo.setVisibility(View.GONE);
                    mTvWithdrawAuthDesc.setVisibility(View.GONE);
                } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_public) {
                    mLlPublicInfo.setVisibility(View.VISIBLE);
                    mLlBankInfo.setVisibility(View.GONE);
                    mLlAlipayInfo.setVisibility(View.GONE);
                    mTvWithdrawAuthDesc.setVisibility(View.GONE);
                }else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_bank) {
                    mLlPublicInfo.setVisibility(View.GONE);
                    mLlBankInfo.setVisibility(View.VISIBLE);
                    mLlAlipayInfo.setVisibility(View.GONE);
                    mTvWithdrawAuthDesc.setVisibility(View.VISIBLE);
                }else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_alipay) {
                    mLlPublicInfo.setVisibility(View.GONE);
                    mLlBankInfo.setVisibility(View.GONE);
                    mLlAlipayInfo.setVisibility(View.VISIBLE);
                    mTvWithdrawAuthDesc.setVisibility(View.VISIBLE);
                }
                // With a null mWithdrawDetail this returns at once, leaving only the visibility
                // changes above.
                updateUiData(mWithdrawDetail);

            }
        });

        // Each company field re-runs checkPublicInfoComplete on every change, so the button
        // enables as soon as the last required value arrives, and the values are then copied into
        // mWithdrawDetail.
        mEtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPublicInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCompanyBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPublicInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCompanyBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPublicInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCompanyBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPublicInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The four bank fields re-run checkBankInfoComplete on every change, including the
        // programmatic setText calls that updateUiData makes when it pre-fills them.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBankInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBankInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBankInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtBank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBankInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The four Alipay fields re-run checkAlipayInfoComplete on every change, in the same way
        // as the bank and company fields.
        mEtAlipayName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkAlipayInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtAlipayIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkAlipayInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtAlipayPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkAlipayInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtAlipayAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkAlipayInfoComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
         *  x = a -  (a - b) * c
         *  a=当前输入金额,b=免税金额,c=提现手续费率
         **/
        mEtMoney.addTextChangedListener(new TextWatcher() {
            // Runs before every change, including the setText calls made by afterTextChanged
            // itself. Only the WeChat branch re-enables the button directly; the other methods
            // wait for their check…Complete method.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //当提现金额发生变化的时候，禁止立即提现
                mTvSendWithdraw.setEnabled(false);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Validates the typed amount against the method's minimum, the total available balance
            // and the daily cap, and rewrites the text when it is out of range. setText from here
            // fires this watcher again, so each rewrite ends the current pass with return, and the
            // nested pass prices the new value.
            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // Non-empty text is validated; empty text goes to the final else branch.
                if (!TextUtils.isEmpty(money)) {

                    // Lets "0" and "0." stand while the user is still typing a decimal such as
                    // "0.25". A two-character "00" also returns here, so the "00" rule below sees
                    // only three or more characters.
                    if (money.startsWith("0") && money.length() < 3) {
                        return;
                    }

                    //以.开头的格式化为 0.开头
                    if (money.startsWith(".")) {
                        // Example: ".5" becomes "0.5", is reformatted by formatDoubleString, and
                        // the nested pass evaluates it.
                        money = "0" + money;
                        mEtMoney.setText(NumberFormatUtils.formatDoubleString(money));
                        setEdittextCursorToEnd(mEtMoney);
                        return;
                    }

                    //如果是00开头的，重新格式化为数字
                    if (money.startsWith("00")) {
                        // Example: "005" parses to 5.0 and is written back through doubleToString;
                        // the nested pass then validates the result.
                        money = String.valueOf(Double.parseDouble(money));
                        mEtMoney.setText(NumberFormatUtils.doubleToString(Double.parseDouble(money)));
                        setEdittextCursorToEnd(mEtMoney);
                        return;
                    }

                    double amuMoney;
                    //防止输入其他字符
                    try {
                        // Text that does not parse sets the expected amount to zero and leaves the
                        // button disabled.
                        amuMoney = Double.parseDouble(money);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //输入类型非法，将最终预计提现金额置为0
                        mTvGetMoney.setText("¥ 0");
                        withdrawAmount = 0;
                        return;
                    }

                    // The WeChat checks run in order: minimum, then total available (with the
                    // WeChat cap inside), then the WeChat cap alone, and only then the tax
                    // calculation.
                    if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
                        //未满足提现金额最小门槛，提示最小提现金额
                        if (amuMoney < WX_MIN_LIMIT) {
                            // Picks the toast's reason: plain minimum when both balances reach
                            // 0.11, an insufficient balance when the total is below it, otherwise
                            // an insufficient WeChat remainder. The text is not rewritten, so
                            // "0.1" can still grow into "0.11".
                            if (mWithdrawDetail.getAvailableWithdrawal() >= WX_MIN_LIMIT
                                    && mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT
                            ) {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < WX_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的可提现金额不足");
                            } else {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的微信今天还可提现金额不足");
                            }
                            return;
                        }

                        //大于可提现金额-用户最大输入提现金额=可提现金额
                        if (amuMoney > mWithdrawDetail.getAvailableWithdrawal()) {
                            //大于微信今日可提现金额
                            if (amuMoney > mWithdrawDetail.getWechatCanWithdrawal()) {
                                // Example: available 5, WeChat remaining 3, typed 8. Since 8 > 5
                                // and 8 > 3, the text becomes "3". In the nested pass, 3 ≥ 0.11, 3
                                // ≤ 5 and 3 ≤ 3, so it is priced.
                                if (mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                    mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getWechatCanWithdrawal()));
                                    setEdittextCursorToEnd(mEtMoney);
                                    ToastUtils.toast("微信今天还可提现只有" + mWithdrawDetail.getWechatCanWithdrawal() + "元");
                                } else {
                                    //微信今日可提现金额不足最小提现金额0.11元
                                    mEtMoney.setText("");
                                    ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，" + "您的微信今天还可提现金额不足");
                                }
                                return;
                            }
                            //在微信今日可提现金额内
                            mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                            // Above the available balance but within the WeChat remainder, the
                            // amount is clamped to the available balance.
                            setEdittextCursorToEnd(mEtMoney);
                            ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                            return;
                        }

                        //提现金额小于等于可提现金额

                        //判断是否大于提现的最大上限，大于最大上限，直接设为最大上限
                        if (amuMoney > mWithdrawDetail.getWechatCanWithdrawal()) {
                            // Within the available balance but above today's WeChat remainder; it
                            // is clamped to the remainder, or cleared when the remainder is below
                            // the 0.11 minimum.
                            if (mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getWechatCanWithdrawal()));
                                setEdittextCursorToEnd(mEtMoney);
                                ToastUtils.toast("微信今天还可提现只有" + mWithdrawDetail.getWechatCanWithdrawal() + "元");
                            } else {
                                //微信今日可提现金额不足最小提现金额0.11元
                                mEtMoney.setText("");
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，" + "您的微信今天还可提现金额不足");
                            }
                            return;
                        }

                        //提现金额大于微信单笔免税金额，则需进行税收计算
                        if (amuMoney > mWithdrawDetail.getCommission()) {
                            //x = a -  (a - b) * c
                            amuMoney = new BigDecimal(amuMoney)
                                    .subtract(
                                            BigDecimal.valueOf(mWithdrawDetail.getCommission())
                                    ).multiply(
                                            BigDecimal.valueOf(1)
                                                    .subtract(BigDecimal.valueOf(mWithdrawDetail.getWechatCommissionRate()))
                                    ).add(
                                            BigDecimal.valueOf(mWithdrawDetail.getCommission())
                                    ).doubleValue();
                        }

                        //最终预计提现金额
                        withdrawAmount = amuMoney;
                        // For a typed a above getCommission() b at WeChat rate c, the result is x
                        // = (a − b) × (1 − c) + b, which equals the header formula. Example: a =
                        // 10, b = 2, c = 0.06 gives 8 × 0.94 + 2 = 9.52. At or below b the typed
                        // amount passes through unchanged, and the button is re-enabled with no
                        // account check.
                        mTvGetMoney.setText("¥ " + NumberFormatUtils.doubleToString(amuMoney));

                        //重置立即提现
                        mTvSendWithdraw.setEnabled(true);

                    } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_public) {
                        //未满足提现金额最小门槛，提示设置最小提现金额
                        if (amuMoney < PUBLIC_MIN_LIMIT) {
                            // Below 0.5, the text becomes the literal "0.5" when the balance
                            // allows it, and the nested pass prices it; otherwise the text is
                            // cleared.
                            if (mWithdrawDetail.getAvailableWithdrawal() >= PUBLIC_MIN_LIMIT) {
                                mEtMoney.setText("0.5");
                                setEdittextCursorToEnd(mEtMoney);
                                ToastUtils.toast("最小提现金额" + PUBLIC_MIN_LIMIT + "元");
                            } else {
                                mEtMoney.setText("");
                                ToastUtils.toast("最小提现金额" + PUBLIC_MIN_LIMIT + "元" + "，您的可提现金额不足");
                            }
                            return;
                        }
                        //大于可提现金额-用户最大输入提现金额=可提现金额
                        if (!(amuMoney > mWithdrawDetail.getAvailableWithdrawal())) {
                            // The public fee is the commission rate minus the invoice rate when
                            // the invoice rate is not larger. Example: 0.08 and 0.03 give 0.05, so
                            // a typed 100 yields 100 × 0.95 = 95. With no invoice, or an invoice
                            // rate of 0.1, the full 0.08 applies.
                            double withdrawalRate = mWithdrawDetail.getPublicCommissionRate();
                            if (invoiceItem != null && mWithdrawDetail.getPublicCommissionRate() >= invoiceItem.getInvoiceRate()) {
                                // 如果 >= 开票点数，则直接减去开票点数
                                withdrawalRate = mWithdrawDetail.getPublicCommissionRate() - invoiceItem.getInvoiceRate();
                            }
                            //=输入金额*(1-(提现手续费率-发票点数))
                            double calcMoney = new BigDecimal(amuMoney)
                                    .multiply(
                                            new BigDecimal(1)
                                                    .subtract(
                                                            BigDecimal.valueOf(withdrawalRate)
                                                    )
                                    ).doubleValue();
                            //最终预计提现金额
                            withdrawAmount = calcMoney;
                            // new BigDecimal(double) carries the exact binary value of the typed
                            // double; the product returns to double before display.
                            mTvGetMoney.setText("¥ " + NumberFormatUtils.doubleToString(calcMoney));

                            // The button is enabled only if the company fields, billing type and
                            // invoice are also complete.
                            checkPublicInfoComplete();
                        } else {
                            // Above the available balance, the amount is clamped to it, and the
                            // nested pass prices the clamped value.
                            mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                            setEdittextCursorToEnd(mEtMoney);
                            ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                        }
                    } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_bank) {
                        //不足三位时不处理
                        if (money.length() < 3) return;

                        //未满足提现金额最小门槛，提示设置最小提现金额
                        if (amuMoney < BANK_MIN_LIMIT) {
                            // Amounts shorter than three characters were skipped above, so typing
                            // "1" and then "10" is ignored. "5.5" has three characters and falls
                            // below 100, so it becomes "100.0" when both the total and the bank
                            // remainder reach 100; otherwise the text is cleared with a reason.
                            if (mWithdrawDetail.getAvailableWithdrawal() >= BANK_MIN_LIMIT
                                    && mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                // String.valueOf(100.0) gives "100.0"; the nested pass sees five
                                // characters and parses it as 100.
                                mEtMoney.setText(String.valueOf(BANK_MIN_LIMIT));
                                setEdittextCursorToEnd(mEtMoney);
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < BANK_MIN_LIMIT) {
                                mEtMoney.setText("");
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元" + "，" + "您的可提现金额不足");
                            } else {
                                //银行卡今日可提现金额不足
                                mEtMoney.setText("");
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元" + "，" + "您的银行卡今天还可提现金额不足");
                            }
                            return;
                        }

                        //大于可提现金额-用户最大输入提现金额=可提现金额
                        if (amuMoney > mWithdrawDetail.getAvailableWithdrawal()) {
                            //大于银行卡今日可提现金额
                            if (amuMoney > mWithdrawDetail.getBankCanWithdrawal()) {
                                // This mirrors the WeChat branch with the bank remainder: clamp to
                                // the remainder if it reaches 100, otherwise clear.
                                if (mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                    mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getBankCanWithdrawal()));
                                    setEdittextCursorToEnd(mEtMoney);
                                    ToastUtils.toast("银行卡今天还可提现只有" + mWithdrawDetail.getBankCanWithdrawal() + "元");
                                } else {
                                    mEtMoney.setText("");
                                    ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，" + "您的银行卡今天还可提现金额不足");
                                }
                            } else {
                                //在银行卡今日可提现金额内
                                mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                                setEdittextCursorToEnd(mEtMoney);
                                ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                            }
                            return;
                        }

                        //大于银行卡今日可提现金额，将提现金额替换为今日可提现金额
                        if (amuMoney > mWithdrawDetail.getBankCanWithdrawal()) {
                            // Within the total balance but above today's bank remainder; it is
                            // clamped to the remainder, or cleared when the remainder is under
                            // 100.
                            if (mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getBankCanWithdrawal()));
                                setEdittextCursorToEnd(mEtMoney);
                                ToastUtils.toast("银行卡今天还可提现只有" + mWithdrawDetail.getBankCanWithdrawal() + "元");
                            } else {
                                mEtMoney.setText("");
                                //今日可提现金额不足最小提现金额100.0元
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，" + "您的银行卡今天还可提现金额不足");
                            }
                            return;
                        }
                        //等同于=输入金额*(1-单笔平台提现手续费率）
                        double calcMoney = new BigDecimal(amuMoney)
                                .multiply(
                                        new BigDecimal(1)
                                                .subtract(
                                                        BigDecimal.valueOf(mWithdrawDetail.getPrivateCommissionRate())
                                                )
                                ).doubleValue();

                        //最终预计提现金额
                        withdrawAmount = calcMoney;
                        // The bank fee is a flat private rate. Example: typed 200 at rate 0.01
                        // gives 200 × 0.99 = 198.
                        mTvGetMoney.setText("¥ " + NumberFormatUtils.doubleToString(calcMoney));

                        // checkBankInfoComplete also requires three or more characters in the
                        // amount, matching the skip rule above.
                        checkBankInfoComplete();

                    }else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_alipay) {
                        // Without this, "0.1" would fall below 0.11 and be replaced by "0.11" at
                        // once, which would stop the user from typing values such as "0.15".
                        if (money.length() == 3 && money.startsWith("0.1")) {
                            return;
                        }
                        //未满足提现金额最小门槛，提示设置最小提现金额
                        if (amuMoney < ALIPAY_MIN_LIMIT) {
                            // String.valueOf(0.11) writes "0.11", and the nested pass prices it.
                            if (mWithdrawDetail.getAvailableWithdrawal() >= ALIPAY_MIN_LIMIT) {
                                mEtMoney.setText(String.valueOf(ALIPAY_MIN_LIMIT));
                                setEdittextCursorToEnd(mEtMoney);
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < ALIPAY_MIN_LIMIT) {
                                mEtMoney.setText("");
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元" + "，" + "您的可提现金额不足");
                            }
                            return;
                        }

                        //大于可提现金额-用户最大输入提现金额=可提现金额
                        if (amuMoney > mWithdrawDetail.getAvailableWithdrawal()) {
                            // The Alipay branch checks only the total available balance; it has no
                            // daily cap.
                            mEtMoney.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                            setEdittextCursorToEnd(mEtMoney);
                            ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                            return;
                        }

                        //提现金额大于单笔免税金额，则需进行税收计算
                        if (amuMoney > mWithdrawDetail.getCommission()) {
                            //x = a -  (a - b) * c
                            amuMoney = new BigDecimal(amuMoney)
                                    .subtract(
                                            BigDecimal.valueOf(mWithdrawDetail.getCommission())
                                    ).multiply(
                                            BigDecimal.valueOf(1)
                                                    .subtract(BigDecimal.valueOf(mWithdrawDetail.getAlipayCommissionRate()))
                                    ).add(
                                            BigDecimal.valueOf(mWithdrawDetail.getCommission())
                                    ).doubleValue();
                        }

                        //最终预计提现金额
                        withdrawAmount = amuMoney;
                        // Same tax-free formula as WeChat, with the Alipay rate. Example: a = 50,
                        // b = 10, c = 0.05 gives 40 × 0.95 + 10 = 48.
                        mTvGetMoney.setText("¥ " + NumberFormatUtils.doubleToString(amuMoney));


                        // Enables the button only when all four Alipay fields are filled.
                        checkAlipayInfoComplete();

                    }

                } else {
                    // Reached by every setText("") made on a method switch or a reload; it never
                    // reads mWithdrawDetail.
                    mTvGetMoney.setText("¥ 0");
                    withdrawAmount = 0;
                }

            }
        });
    }

    /**
     * 检测支付宝信息
     * 所有信息填写完整时允许立即提现
     **/
    private void checkAlipayInfoComplete() {
        // Only enables the button and never disables it; disabling happens in the amount watcher's
        // beforeTextChanged. The copied values are what the submit handler sends for type 4.
        String name = mEtAlipayName.getText().toString();
        String mobile = mEtAlipayPhone.getText().toString();
        String idCard = mEtAlipayIdCard.getText().toString();
        String account = mEtAlipayAccount.getText().toString();
        String money = mEtMoney.getText().toString();

        // All four Alipay fields and the amount must be non-empty; whitespace-only text counts as
        // filled.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(account)
                && !TextUtils.isEmpty(money)) {
            //设置支付宝数据到model
            mWithdrawDetail.setName(name);
            mWithdrawDetail.setMobile(mobile);
            mWithdrawDetail.setIdentity(idCard);
            mWithdrawDetail.setAlipayAccount(account);
            mTvSendWithdraw.setEnabled(true);
        }

    }

    /**
     * 检测公司账户信息
     * 所有信息填写完整时允许立即提现
     **/
    private void checkPublicInfoComplete() {
        // Called from the company watchers, the amount watcher, and both popups. It enables the
        // button only when the company data, amount, billing type and invoice are all present.
        String name = mEtCompanyName.getText().toString();
        String bankCard = mEtCompanyBankCard.getText().toString();
        String bank = mEtCompanyBank.getText().toString();
        String bankNumber = mEtCompanyBankNum.getText().toString();
        String money = mEtMoney.getText().toString();

        // The bank-number field is not required, yet it is copied into mWithdrawDetail even when
        // empty.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bankCard) && !TextUtils.isEmpty(bank) && !TextUtils.isEmpty(money)
                && billingType != -1 && invoiceItem != null) {
            //设置公司账户数据到model
            mWithdrawDetail.setCompanyName(name);
            mWithdrawDetail.setCompanyBankAccount(bankCard);
            mWithdrawDetail.setCompanyBankName(bank);
            mWithdrawDetail.setCompanyBankCode(bankNumber);

            mTvSendWithdraw.setEnabled(true);
        }
    }

    /**
     * 检测银行卡信息
     * 所有信息填写完整时允许立即提现
     **/
    private void checkBankInfoComplete() {

        // Mirrors the other checks for the bank fields. The amount must have at least three
        // characters, so "50" never enables the button.
        String name = mEtName.getText().toString();
        String mobile = mEtPhone.getText().toString();
        String idCard = mEtIdCard.getText().toString();
        String bankCard = mEtBank.getText().toString();
        String money = mEtMoney.getText().toString();

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(bankCard)
                && !TextUtils.isEmpty(money) && money.length() >= 3
        ) {
            //设置银行卡数据到model
            mWithdrawDetail.setBankAccount(name);
            mWithdrawDetail.setBankAccountMobile(mobile);
            mWithdrawDetail.setBankAccountIdCard(idCard);
            mWithdrawDetail.setBankAccountNumber(bankCard);
            mTvSendWithdraw.setEnabled(true);
        }

    }

    @Override
    public void initData() {
    }

    /**
     * The first remote load shows the loading view with showLoading(null), which
     * applyWithdrawDetail and applyWithdrawDetailFail hide again.
     */
    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();

    }

    /**
     * Also called after a successful withdrawal, so the reloaded details reset the form through
     * updateUiData.
     */
    private void getData() {
        mPresenter.loadApplyWithdrawDetail();
    }

    /**
     * Applies a loaded detail to the currently selected method: header texts, the fee label, the
     * tip line, the daily-cap label and the pre-filled account fields.
     */
    private void updateUiData(FissionApplyWithdrawBean detail) {

        // A null detail changes nothing, which is also the case on a method switch before the
        // first load.
        if (detail == null) return;
        // Clearing happens before the detail is assigned. The empty text takes the watcher's else
        // branch, which does not read mWithdrawDetail, so the order works on the first load while
        // the field is still null.
        mEtMoney.setText("");

        this.mWithdrawDetail = detail;
        mMtvTotalAmount.setContentText("" + detail.getWithdrawnAmount());
        mMtvTodayGetMoney.setPrefixText("可提现金额" + NumberFormatUtils.doubleToString(detail.getAvailableWithdrawal()) + "，");

        // A balance of zero or less makes the amount field read-only.
        if (mWithdrawDetail.getAvailableWithdrawal() <= 0) {
            mEtMoney.setEnabled(false);
        } else {
            mEtMoney.setEnabled(true);
        }

        if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
            mLlPublicInfo.setVisibility(View.GONE);
            mLlBankInfo.setVisibility(View.GONE);
            mLlAlipayInfo.setVisibility(View.GONE);

            // Rates are fractions shown as percents. Example: 0.06 × 100 gives "6%".
            String withdrawRate = NumberFormatUtils.doubleToString(detail.getWechatCommissionRate() * 100) + "%";
            mTvWithdrawTips.setText("提现金额实时到账，每笔提现扣除手续费" + withdrawRate + "，每次最少提现" + WX_MIN_LIMIT + "元");
            mMtvWithdrawalRate.setContentText(withdrawRate); //手续费
            // The suffix shows the tax-free amount only when getCommission() is positive.
            if (detail.getCommission() > 0) {
                mMtvWithdrawalRate.setSuffixText("（" + NumberFormatUtils.doubleToString(detail.getCommission()) + "元免税）");
            } else {
                mMtvWithdrawalRate.setSuffixText("");
            }
            mMtvTodayGetMoney.setContentText("微信今天还可提现" + NumberFormatUtils.doubleToString(detail.getWechatCanWithdrawal()) + "，");
        } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_public) {
            mLlPublicInfo.setVisibility(View.VISIBLE);
            mLlBankInfo.setVisibility(View.GONE);
            mLlAlipayInfo.setVisibility(View.GONE);

            mTvWithdrawTips.setText("2个工作日内到账，开票金额为实际到账金额，每次最少提现" + PUBLIC_MIN_LIMIT + "元");
            String withdrawRate = NumberFormatUtils.doubleToString(detail.getPublicCommissionRate() * 100) + "%";
            mMtvWithdrawalRate.setContentText(withdrawRate); //手续费
            mMtvWithdrawalRate.setSuffixText("");
            // Only the WeChat method shows a daily remainder; the other methods blank it.
            mMtvTodayGetMoney.setContentText("");

            // Only non-empty stored values overwrite a field. Each setText fires that field's
            // watcher, but the check fails because the amount was just cleared.
            if (!TextUtils.isEmpty(mWithdrawDetail.getCompanyName())) {
                mEtCompanyName.setText(mWithdrawDetail.getCompanyName());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getCompanyBankAccount())) {
                mEtCompanyBankCard.setText(mWithdrawDetail.getCompanyBankAccount());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getCompanyBankName())) {
                mEtCompanyBank.setText(mWithdrawDetail.getCompanyBankName());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getCompanyBankCode())) {
                mEtCompanyBankNum.setText(mWithdrawDetail.getCompanyBankCode());
            }

            // Restores a stored billing type of 1 or 2 using the same codes the billing popup
            // produces; other positive values set billingType without a label.
            if (mWithdrawDetail.getBillingType() > 0) {
                billingType = mWithdrawDetail.getBillingType();
                if (mWithdrawDetail.getBillingType() == 1) {
                    mTvInvoicingType.setText("电子发票");
                } else if (mWithdrawDetail.getBillingType() == 2) {
                    mTvInvoicingType.setText("纸质发票");
                }
            }

            // A stored invoice id is matched against the loaded list, and the fee label is then
            // lowered by that invoice's rate.
            if (!TextUtils.isEmpty(mWithdrawDetail.getInvoiceId())) {
                findInvoiceItem();
                if (invoiceItem != null) {
                    mTvInvoiceType.setText(invoiceItem.getInvoiceName());
                    // Example: 0.08 − 0.03 = 0.05 is shown as "5%". A negative difference, such as
                    // 0.08 − 0.1, falls back to the full 0.08.
                    double withdrawalRate = BigDecimal.valueOf(mWithdrawDetail.getPublicCommissionRate())
                            .subtract(
                                    BigDecimal.valueOf(invoiceItem.getInvoiceRate())
                            ).doubleValue();
                    if (withdrawalRate < 0) {
                        withdrawalRate = mWithdrawDetail.getPublicCommissionRate();
                    }
                    // 计算结果转换为百分比
                    double withdrawalPercentage = BigDecimal.valueOf(withdrawalRate)
                            .multiply(BigDecimal.valueOf(100))
                            .doubleValue();

                    String withdrawRateText = NumberFormatUtils.doubleToString(withdrawalPercentage) + "%";
                    mMtvWithdrawalRate.setContentText(withdrawRateText); //手续费

                }
            }


        } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_bank) {
            mLlPublicInfo.setVisibility(View.GONE);
            mLlBankInfo.setVisibility(View.VISIBLE);
            mLlAlipayInfo.setVisibility(View.GONE);

            String withdrawRate = NumberFormatUtils.doubleToString(detail.getPrivateCommissionRate() * 100) + "%";
            mTvWithdrawTips.setText("2个工作日内到账，手续费" + withdrawRate + "，开票金额为实际到账金额，每次最少提现" + BANK_MIN_LIMIT + "元");
            mMtvWithdrawalRate.setContentText(withdrawRate); //手续费
            mMtvWithdrawalRate.setSuffixText("");
            mMtvTodayGetMoney.setContentText("");
            if (!TextUtils.isEmpty(mWithdrawDetail.getBankAccount())) {
                mEtName.setText(mWithdrawDetail.getBankAccount());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getBankAccountMobile())) {
                mEtPhone.setText(mWithdrawDetail.getBankAccountMobile());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getBankAccountIdCard())) {
                mEtIdCard.setText(mWithdrawDetail.getBankAccountIdCard());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getBankAccountNumber())) {
                mEtBank.setText(mWithdrawDetail.getBankAccountNumber());
                // A stored bank card number locks the card field; the other bank fields stay
                // editable.
                mEtBank.setEnabled(false);  //已有银行卡号时禁止修改
            }

        } else if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_alipay) {
            mLlPublicInfo.setVisibility(View.GONE);
            mLlBankInfo.setVisibility(View.GONE);
            mLlAlipayInfo.setVisibility(View.VISIBLE);

            String withdrawRate = NumberFormatUtils.doubleToString(detail.getAlipayCommissionRate() * 100) + "%";
            mTvWithdrawTips.setText("提现金额实时到账，每笔提现扣除手续费" + withdrawRate + "，每次最少提现" + ALIPAY_MIN_LIMIT + "元");
            mMtvWithdrawalRate.setContentText(withdrawRate); //手续费
            mMtvWithdrawalRate.setSuffixText("");
            mMtvTodayGetMoney.setContentText("");

            // Pre-fills the Alipay fields from stored values, each only when non-empty.
            if (!TextUtils.isEmpty(mWithdrawDetail.getName())) {
                mEtAlipayName.setText(mWithdrawDetail.getName());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getIdentity())) {
                mEtAlipayIdCard.setText(mWithdrawDetail.getIdentity());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getMobile())) {
                mEtAlipayPhone.setText(mWithdrawDetail.getMobile());
            }
            if (!TextUtils.isEmpty(mWithdrawDetail.getAlipayAccount())) {
                mEtAlipayAccount.setText(mWithdrawDetail.getAlipayAccount());
            }

        }

    }

    /**
     * 移动光标到最后
     */
    private void setEdittextCursorToEnd(EditText et) {
        // Empty text skips setSelection; otherwise the cursor moves after the last character.
        String text = et.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            et.setSelection(text.length());
        }
    }

    /**
     * Hides both loading overloads, since the first load uses showLoading(null) and a submit uses
     * showLoading(). The parameter shadows the field; updateUiData assigns it.
     */
    @Override
    public void applyWithdrawDetail(FissionApplyWithdrawBean mWithdrawDetail) {
        hideLoading();
        hideLoading(null);

        this.updateUiData(mWithdrawDetail);
    }

    /**
     * A failed detail load replaces the screen with the error view; the message is not shown.
     */
    @Override
    public void applyWithdrawDetailFail(String msg) {
        hideLoading();
        hideLoading(null);

        showErrorView();
    }

    /**
     * A null auth result or action type 1 submits at once. Any other action type shows the
     * authorization dialog with the returned pay type, and submitting then waits for the user's
     * agreement.
     */
    @Override
    public void checkWithdrawAuthResult(WithdrawAuthBean authBean, FissionWithdrawRequestBean request) {
        if (authBean == null || authBean.getActionType() == 1) {
            //直接调用接口申请提现
            mPresenter.submitWithdraw(request);
        } else {
            //授权弹窗处理
            showWithdrawAuthDialog(authBean.getPayType(),request);
        }
    }

    /**
     * Builds the dialog from the pay type and the request's withdraw type; agreeing submits that
     * same request object.
     */
    private void showWithdrawAuthDialog(int payType, FissionWithdrawRequestBean request) {
        WithdrawAuthDialog dialog = new WithdrawAuthDialog(_mActivity,payType,request.getWithdrawType());
        dialog.setCallback(new WithdrawAuthDialog.AgreeCallback() {
            @Override
            public void onAgree() {
                //申请提现
                mPresenter.submitWithdraw(request);
            }
        });
        dialog.show();

    }


    /**
     * A null bean or an empty URL is ignored. Otherwise the URL opens in an external viewer
     * through ACTION_VIEW, and the flag is set so that hiding this fragment resubmits.
     */
    @Override
    public void getContractUrlSuccess(ContractUrlBean urlBean) {
        if (urlBean == null) {
            return;
        }

        if (TextUtils.isEmpty(urlBean.getUrl())) {
            return;
        }

        Uri uri = Uri.parse(urlBean.getUrl());
        //跳转到浏览器
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        //记录已打开签约页面
        hasShowContract = true;
    }

    /**
     * Only hides the loading indicator and shows a non-empty message.
     */
    @Override
    public void contractStateFail(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toast(msg);
        }

    }

    /**
     * Maps the sign state to an action. States 0 and 2 confirm the pending request, or show the
     * success dialog for 2 when no request is attached. 1, 3/6, 5, 4 and 8 each open their own
     * dialog; any other state does nothing.
     */
    @Override
    public void contractStateResult(ContractStateBean stateBean, FissionWithdrawRequestBean withdrawRequest) {
        hideLoading();
        if (stateBean == null) {
            ToastUtils.toast("数据异常，请稍后重试");
            return;
        }
        if (stateBean.getIsSign() == 0 ||
                stateBean.getIsSign() == 2
        ) {
            // The request is null when the state comes from a submitWithdraw(null) call such as
            // the one in onSupportVisible.
            if (withdrawRequest != null) {
                mPresenter.confirmWithdraw(withdrawRequest);
            } else if(stateBean.getIsSign() == 2){
                showContractSuccessDialog();
            }
            return;
        }


        //是否显示签约弹窗
        if (stateBean.getIsSign() == 1) {
            showContractDescDialog();
        } else

            //是否显示签约待签约弹窗
            if (stateBean.getIsSign() == 3 || stateBean.getIsSign() == 6) {
                showContractWaitDialog();
            } else

                //签约已完成弹窗
                if (stateBean.getIsSign() == 5) {
                    showContractFinishedDialog();
                } else

                    //签约失败弹窗
                    if (stateBean.getIsSign() == 4) {
                        // The failure dialog shows the actor note from the state as its reason.
                        showContractFailDialog(stateBean.getActorNote());
                    } else

                        //去签约
                        if (stateBean.getIsSign() == 8) {
                            showContractSigningDialog();
                        }
    }

    /**
     * Shows the contract-success dialog with no listener attached.
     */
    private void showContractSuccessDialog() {
        ContractSuccessDialog dialog = new ContractSuccessDialog(_mActivity);
        dialog.show();
    }

    /**
     * Shows the signing dialog with no listener; any follow-up is left to the dialog itself.
     */
    private void showContractSigningDialog() {
        ContractSigningDialog dialog = new ContractSigningDialog(_mActivity);
        dialog.show();
    }

    /**
     * Reloads the details, which clears the amount and refreshes the balances through
     * updateUiData.
     */
    @Override
    public void withdrawSuccess() {
        ToastUtils.toast("申请提现成功");
        getData();
    }

    /**
     * For code "200090", the WeChat method gets the withdraw-account error dialog with type 1 and
     * the other methods get a toast. For any other code, non-public methods get the failure-reason
     * dialog and the public method gets a toast.
     */
    @Override
    public void withdrawFail(String codeNum, String msg) {
        hideLoading();
        if ("200090".equals(codeNum)) {
            if (mRgGroup.getCheckedRadioButtonId() == R.id.rb_wx) {
                DialogManager.getInstance().showWithdrawAccountError(_mActivity, 1);
            } else {
                ToastUtils.toast(msg);
            }
        } else if (mRgGroup.getCheckedRadioButtonId() != R.id.rb_public) {
            WithdrawalFailedReasonDialog dialog = new WithdrawalFailedReasonDialog(getActivity(), msg);
            dialog.show();
        } else {
            ToastUtils.toast(msg);
        }

    }

    /**
     * Shows the two billing-type labels in a drop-down anchored to the arrow icon, shifted left by
     * dp_180.
     */
    private void showSelectBillPop() {

        EasyPopup easyPopup = new EasyPopup(_mActivity);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_select_list_pop, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        RVAdapter adapter = new BillSpinnerAdapter();
        // The adapter receives a fixed-size list view of billTypeArray.
        adapter.replaceAll(Arrays.asList(billTypeArray));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));

        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String data, int position) {
                // Position 0 maps to billing type 1 and position 1 to 2. Choosing one re-runs
                // checkPublicInfoComplete, which may enable the button.
                billingType = position + 1;
                mTvInvoicingType.setText(data);
                checkPublicInfoComplete();
                easyPopup.dismiss();
            }
        });

        // The fixed height dp_71 equals the invoice popup's formula for two rows: 2 × dp_35 + 1 ×
        // dp_1.
        easyPopup.setContentView(contentView)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_200))
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_71))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply()
                .showAsDropDown(mIvSelectBill, -getResources().getDimensionPixelSize(R.dimen.dp_180), 0);

    }

    /**
     * Lists the loaded invoice options. Choosing one stores it, updates the fee label, and
     * reprices any typed amount with the reduced public rate.
     */
    private void showSelectInvoicePop() {

        // Nothing is shown before details or an invoice list have been loaded.
        if (mWithdrawDetail == null || mWithdrawDetail.getInvoiceList() == null) {
            return;
        }

        EasyPopup easyPopup = new EasyPopup(_mActivity);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_select_list_pop, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        RVAdapter<FissionApplyWithdrawBean.InvoiceListDTO> adapter = new InvoiceSpinnerAdapter();
        adapter.replaceAll(mWithdrawDetail.getInvoiceList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));

        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FissionApplyWithdrawBean.InvoiceListDTO>() {
            @Override
            public void onItemClick(View v, FissionApplyWithdrawBean.InvoiceListDTO dto, int position) {
                // 收票方
                invoiceItem = dto;
                // checkPublicInfoComplete runs before the rate recalculation; it reads only field
                // text and selections, not the fee.
                mTvInvoiceType.setText(dto.getInvoiceName());
                checkPublicInfoComplete();

                // The same rule as the amount watcher: subtract the invoice rate only when it does
                // not exceed the commission rate. Example: 0.08 − 0.03 gives "5%".
                double withdrawalRate = mWithdrawDetail.getPublicCommissionRate();
                if (invoiceItem != null && mWithdrawDetail.getPublicCommissionRate() >= invoiceItem.getInvoiceRate()) {
                    // 如果 >= 开票点数，则直接减去开票点数
                    withdrawalRate = BigDecimal.valueOf(mWithdrawDetail.getPublicCommissionRate())
                            .subtract(BigDecimal.valueOf(invoiceItem.getInvoiceRate())).doubleValue();
                }
                // 计算结果转换为百分比
                double withdrawalPercentage = BigDecimal.valueOf(withdrawalRate)
                        .multiply(BigDecimal.valueOf(100))
                        .doubleValue();

                String withdrawRate = NumberFormatUtils.doubleToString(withdrawalPercentage) + "%";
                mMtvWithdrawalRate.setContentText(withdrawRate); //手续费

                // Reprices an amount that is already typed without passing through the watcher, so
                // clamping and minimum checks are not re-run here. Example: 100 at 0.05 gives 95.
                if (!TextUtils.isEmpty(mEtMoney.getText())) {
                    double amuMoney = Double.parseDouble(mEtMoney.getText().toString());

                    //等同于=输入金额*(1-单笔平台提现手续费率）
                    double calcMoney = new BigDecimal(amuMoney)
                            .multiply(
                                    BigDecimal.valueOf(1)
                                            .subtract(
                                                    BigDecimal.valueOf(withdrawalRate)
                                            )
                            ).doubleValue();

                    //最终预计提现金额
                    withdrawAmount = calcMoney;
                    mTvGetMoney.setText("¥ " + NumberFormatUtils.doubleToString(calcMoney));


                }

                easyPopup.dismiss();
            }
        });
        // The popup height fits the list exactly. Example: three invoices give 3 × dp_35 + 2 ×
        // dp_1.
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.dp_35);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);
        int listSize = mWithdrawDetail.getInvoiceList().size();
        int totalHeight = itemHeight * listSize + lineHeight * (listSize - 1);
        easyPopup.setContentView(contentView)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_200))
                .setHeight(totalHeight)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply()
                .showAsDropDown(mIvSelectInvoice, -getResources().getDimensionPixelSize(R.dimen.dp_180), 0);

    }

    /**
     * Finds the first list entry whose id equals the stored invoice id by a linear scan. With no
     * match, invoiceItem keeps whatever value it already had.
     */
    private void findInvoiceItem() {
        if (mWithdrawDetail != null && mWithdrawDetail.getInvoiceList() != null) {
            for (FissionApplyWithdrawBean.InvoiceListDTO item : mWithdrawDetail.getInvoiceList()) {
                if (item.getInvoiceId().equals(mWithdrawDetail.getInvoiceId())) {
                    invoiceItem = item;
                    break;
                }
            }
        }

    }

    /**
     * When the fragment is hidden after a contract page or signing step, it asks the presenter to
     * submit with a null request. The resulting contract state then reaches contractStateResult
     * without a pending request.
     */
    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);

        if (!visible && hasShowContract) {
            //调用申请提现接口
            mPresenter.submitWithdraw(null);
        }
    }

    /**
     * 签约描述弹窗
     */
    private void showContractDescDialog() {

        // Signing in this dialog only sets the flag; the check follows when the fragment is next
        // hidden.
        ContractDescDialog dialog = new ContractDescDialog(_mActivity);
        dialog.setSignListener(new ContractAuthDialog.OnSignedListener() {
            @Override
            public void onSigned() {
                hasShowContract = true;
            }
        });
        dialog.show();
    }

    /**
     * 待签约，等待弹窗，点击加载提现合同
     */
    private void showContractWaitDialog() {
        // The sign button dismisses the dialog and requests the contract URL with null arguments;
        // the URL is opened in getContractUrlSuccess.
        ContractWaitDialog dialog = new ContractWaitDialog(_mActivity);
        dialog.setSignListener(new ContractWaitDialog.SignListener() {
            @Override
            public void onSignClick() {
                dialog.dismiss();
                //获取合同地址
                mPresenter.getContractUrl(null, null, null);
            }
        });
        dialog.show();
    }

    /**
     * 签约完成弹窗，点击查看协议
     */
    private void showContractFinishedDialog() {
        // Offers two actions: view the contract through the URL request, or refresh by calling
        // submitWithdraw(null) so the contract state is checked again.
        ContractFinishedDialog dialog = new ContractFinishedDialog(_mActivity);
        dialog.setFinishedListener(new ContractFinishedDialog.OnFinishedListener() {
            @Override
            public void onSeeContract() {
                dialog.dismiss();
                //获取合同地址
                mPresenter.getContractUrl(null, null, null);
            }

            @Override
            public void onRefresh() {
                dialog.dismiss();
                //刷新
                mPresenter.submitWithdraw(null);
            }
        });
        dialog.show();
    }

    /**
     * 签约失败弹窗
     */
    private void showContractFailDialog(String reason) {
        // Retry dismisses the dialog and requests the contract URL again, so the user can sign
        // once more.
        ContractFailDialog dialog = new ContractFailDialog(_mActivity,reason);
        dialog.setRetryListener(new ContractFailDialog.OnRetryListener() {
            @Override
            public void onRetry() {
                dialog.dismiss();
                mPresenter.getContractUrl(null, null, null);
            }
        });
        dialog.show();
    }


}
