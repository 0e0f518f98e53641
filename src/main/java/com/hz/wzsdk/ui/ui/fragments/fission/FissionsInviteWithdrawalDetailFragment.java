/*
 * Shows the detail of one withdrawal from the multi-level fission invite program. initView reads
 * the "params" argument and binds every label and row, and initData asks the presenter for the
 * detail. The presenter answers through multiFissionWithdrawalDetail or
 * multiFissionWithdrawalDetailFail. On success the common fields are filled, then the bean's type
 * decides which of the twelve method rows are visible, and the bean is kept only for type 2. When
 * the billing-type link is tapped, openBrowser uses that kept bean to either start the invoice
 * upload route or hand the invoice file to a viewer app.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MultiFissionView;
import com.lanmelor.MultiFissionWithdrawalPresenter;

public class FissionsInviteWithdrawalDetailFragment extends BaseCoreFragment implements
        MultiFissionView {

    /**
     * getData calls this directly. It is annotated but never assigned in this class, so it has to
     * be non-null by the time initData runs.
     */
    @FieldMarker
    MultiFissionWithdrawalPresenter presenter;

    private ImageView ivBack;

    private TextView tvTransferType
            ;
    /**
     * Plain labels filled by multiFissionWithdrawalDetail. tvContactService is the only one that
     * is also clickable, and it is made visible only after the service config call succeeds.
     */
    private TextView tvMoney,

    tvWithdrawAmount, tvWechatNickname, tvAlipayAccount, tvWechatPaymentNo, tvBankAccount,
            tvBankAccountMobile, tvBankAccountIdCard, tvCompanyName, tvCompanyBankName,
            tvCompanyBankCode, tvCompanyBankAccount, tvInvoiceType, tvBillingType, tvCommission,
            tvPaymentStatus, tvApplyTime, tvSettlementTime, tvRemark,tvContactService;

    /**
     * Rows that wrap the payment-method fields. Each of the four switch cases sets the visibility
     * of all twelve, so rows shown for an earlier bean never stay visible after a later one of a
     * known type.
     */
    private RelativeLayout rlWechatNickname, rlAlipayAccount, rlWechatPaymentNo,
            rlBankAccount, rlBankAccountMobile, rlBankAccountIdCard,
            rlCompanyName, rlCompanyBankName, rlCompanyBankCode,
            rlCompanyBankAccount, rlInvoiceType, rlBillingType;

    /**
     * The request key read from the "params" argument and passed unchanged to the presenter.
     * newInstance adds no such key, so this stays null unless a caller puts it into the arguments.
     */
    private String params;
    /**
     * Set only when a type 2 (corporate transfer) bean arrives. For every other case it stays null
     * or keeps an older type 2 bean, and a null value makes openBrowser return early.
     */
    private MultiFissionInviteWithdrawalDetailBean detailBean;
    private TextView tvBillingTypeSea;

    /**
     * Builds the fragment with an empty argument Bundle. A caller that wants a real request key
     * has to add "params" itself.
     */
    public static FissionsInviteWithdrawalDetailFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteWithdrawalDetailFragment fragment = new FissionsInviteWithdrawalDetailFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_withdrawal_detail;
    }

    @Override
    public void initView() {
        params = getSupportArguments().getString("params");

        ivBack = (ImageView) findViewById(R.id.iv_back);

        // 提现方式
        tvTransferType = ((TextView) findViewById(R.id.tv_transfer_type));
        // 提现金额
        tvMoney = ((TextView) findViewById(R.id.tv_money));
        // 提现金额
        tvWithdrawAmount = ((TextView) findViewById(R.id.tv_withdrawAmount));
        // 微信号昵称
        tvWechatNickname = ((TextView) findViewById(R.id.tv_wechatNickname));
        tvAlipayAccount = ((TextView) findViewById(R.id.tv_alipay_account));
        // 微信Id
        tvWechatPaymentNo = ((TextView) findViewById(R.id.tv_wechatPaymentNo));
        // 银行账号
        tvBankAccount = ((TextView) findViewById(R.id.tv_bankAccount));
        // 银行卡预留手机号
        tvBankAccountMobile = ((TextView) findViewById(R.id.tv_bankAccountMobile));
        // 银行卡人身证
        tvBankAccountIdCard = ((TextView) findViewById(R.id.tv_bankAccountIdCard));
        // 企业名称
        tvCompanyName = ((TextView) findViewById(R.id.tv_companyName));
        // 开户银行名称
        tvCompanyBankName = ((TextView) findViewById(R.id.tv_companyBankName));
        // 银行行号
        tvCompanyBankCode = ((TextView) findViewById(R.id.tv_companyBankCode));
        // 银行账号
        tvCompanyBankAccount = ((TextView) findViewById(R.id.tv_companyBankAccount));
        // 发票类型
        tvInvoiceType = ((TextView) findViewById(R.id.tv_invoiceType));
        // 开票类型
        tvBillingType = ((TextView) findViewById(R.id.tv_billingType));
        //点击跳转
        tvBillingTypeSea = ((TextView) findViewById(R.id.tv_billingType_sea));
        // 佣金
        tvCommission = ((TextView) findViewById(R.id.tv_commission));
        // 支付状态
        tvPaymentStatus = ((TextView) findViewById(R.id.tv_paymentStatus));
        // 申请时间
        tvApplyTime = ((TextView) findViewById(R.id.tv_applyTime));
        // 结算时间
        tvSettlementTime = ((TextView) findViewById(R.id.tv_settlementTime));
        // 失败原因
        tvRemark = ((TextView) findViewById(R.id.tv_remark));
        //联系客服
        tvContactService = ((TextView) findViewById(R.id.tv_contact_service));

        // 微信号昵称
        rlWechatNickname = (RelativeLayout) findViewById(R.id.rl_wechatNickname);
        rlAlipayAccount = (RelativeLayout) findViewById(R.id.rl_alipay_account);
        // 微信Id
        rlWechatPaymentNo = (RelativeLayout) findViewById(R.id.rl_wechatPaymentNo);
        // 银行账号
        rlBankAccount = (RelativeLayout) findViewById(R.id.rl_bankAccount);
        // 银行卡预留手机号
        rlBankAccountMobile = (RelativeLayout) findViewById(R.id.rl_bankAccountMobile);
        // 银行卡人身证
        rlBankAccountIdCard = (RelativeLayout) findViewById(R.id.rl_bankAccountIdCard);
        // 企业名称
        rlCompanyName = (RelativeLayout) findViewById(R.id.rl_companyName);
        // 开户银行名称
        rlCompanyBankName = (RelativeLayout) findViewById(R.id.rl_companyBankName);
        // 银行行号
        rlCompanyBankCode = (RelativeLayout) findViewById(R.id.rl_companyBankCode);
        // 银行账号
        rlCompanyBankAccount = (RelativeLayout) findViewById(R.id.rl_companyBankAccount);
        // 发票类型
        rlInvoiceType = (RelativeLayout) findViewById(R.id.rl_invoiceType);
        //开票类型
        rlBillingType = (RelativeLayout) findViewById(R.id.rl_billingType);

        // 客服配置可用时才显示联系客服入口
        ContactServiceManager.getInstance().requestServiceConfig(6,
                new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {
                tvContactService.setVisibility(View.VISIBLE);
            }

            // An error changes nothing, so the contact entry keeps whatever visibility the layout
            // gives it.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void initData() {

        // Starts the single detail request. The result comes back through
        // multiFissionWithdrawalDetail or multiFissionWithdrawalDetailFail.
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Back closes this fragment with no double-tap guard, unlike the record screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        tvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openDefaultService();

                // Records the entry into customer service under the Group_EnterCustomerService key
                // through the throttled stat helper, after the service has been opened.
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变推广提现详情页面(进入 [链接地址])");
            }
        });

        // Does nothing until a type 2 detail has loaded, because openBrowser returns on a null
        // detailBean.
        tvBillingTypeSea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开票类型点击看发票  点击继续上传跳转
                openBrowser(detailBean);
            }
        });
    }

    /**
     * Shows the loading indicator before the request. Both presenter callbacks hide it again.
     */
    private void getData() {
        showLoading(null);
        presenter.requestWithdrawalDetail(params);
    }

    @Override
    public void multiFissionWithdrawalDetail(MultiFissionInviteWithdrawalDetailBean bean) {

        // Loading and empty views are hidden before the null check. A null bean therefore clears
        // the spinner but leaves every field as it was.
        hideLoading(null);
        hideEmptyView();
        // These common fields are set for every type before the switch. tv_money shows
        // getWithdrawAmount, tv_withdrawAmount shows getCashAmt, and the commission gets the 元
        // suffix.
        if (bean != null) {

            // 提现方式
            tvTransferType.setText(bean.getWithdrawType());
            // 提现金额
            tvMoney.setText(bean.getWithdrawAmount());
            // 提现金额
            tvWithdrawAmount.setText(bean.getCashAmt());
            // 佣金
            tvCommission.setText(bean.getCommission() + "元");
            // 支付状态
            tvPaymentStatus.setText(bean.getPaymentStatus());
            // 申请时间
            tvApplyTime.setText(bean.getApplyTime());
            // 结算时间
            tvSettlementTime.setText(bean.getSettlementTime());
            // 失败原因
            tvRemark.setText(bean.getRemark());

            // The type selects the payment method: 1 WeChat, 2 corporate transfer, 3 bank card, 4
            // Alipay, following the existing comments. Any other value falls to default and leaves
            // every row's visibility unchanged.
            switch (bean.getType()) {
                // Shows only the WeChat nickname and payment number rows. Every company, invoice
                // and bank row is hidden.
                case 1:
                    // 微信号昵称
                    rlWechatNickname.setVisibility(View.VISIBLE);
                    rlAlipayAccount.setVisibility(View.GONE);
                    tvWechatNickname.setText(bean.getWechatNickname());
                    // 微信Id
                    rlWechatPaymentNo.setVisibility(View.VISIBLE);
                    tvWechatPaymentNo.setText(bean.getWechatPaymentNo());

                    // 对公转账
                    // 企业名称
                    rlCompanyName.setVisibility(View.GONE);
                    // 开户银行名称
                    rlCompanyBankName.setVisibility(View.GONE);
                    // 银行行号
                    rlCompanyBankCode.setVisibility(View.GONE);
                    // 银行账号
                    rlCompanyBankAccount.setVisibility(View.GONE);
                    // 发票类型
                    rlInvoiceType.setVisibility(View.GONE);
                    //开票类型
                    rlBillingType.setVisibility(View.GONE);
                    // 银行卡转账
                    // 银行账号
                    rlBankAccount.setVisibility(View.GONE);
                    // 银行卡预留手机号
                    rlBankAccountMobile.setVisibility(View.GONE);
                    // 银行卡人身证
                    rlBankAccountIdCard.setVisibility(View.GONE);

                    break;
                // The only case that shows the company, invoice and billing rows and stores the
                // bean for the billing-type link.
                case 2:
                    // 对公转账
                    // 微信号昵称
                    rlWechatNickname.setVisibility(View.GONE);
                    rlAlipayAccount.setVisibility(View.GONE);

                    // 微信Id
                    rlWechatPaymentNo.setVisibility(View.GONE);
                    // 企业名称
                    rlCompanyName.setVisibility(View.VISIBLE);
                    // 开户银行名称
                    rlCompanyBankName.setVisibility(View.VISIBLE);
                    // 银行行号
                    rlCompanyBankCode.setVisibility(View.VISIBLE);
                    // 银行账号
                    rlCompanyBankAccount.setVisibility(View.VISIBLE);

                    // 发票类型
                    rlInvoiceType.setVisibility(View.VISIBLE);

                    //开票类型
                    rlBillingType.setVisibility(View.VISIBLE);
                    // 银行卡转账
                    // 银行账号
                    rlBankAccount.setVisibility(View.GONE);
                    // 银行卡预留手机号
                    rlBankAccountMobile.setVisibility(View.GONE);
                    // 银行卡人身证
                    rlBankAccountIdCard.setVisibility(View.GONE);

                    tvCompanyName.setText(bean.getCompanyName());
                    tvCompanyBankName.setText(bean.getCompanyBankName());
                    tvCompanyBankCode.setText(bean.getCompanyBankCode());
                    tvCompanyBankAccount.setText(bean.getCompanyBankAccount());
                    tvInvoiceType.setText(bean.getInvoiceType());

                    //赋值给类是为了点击事件
                    detailBean=bean;
                    //开票类型
                    if (bean.getBillingType() == 1) {
                        tvBillingType.setText("电子发票");
                    } else {
                        tvBillingType.setText("纸质发票");
                    }
                    break;
                // Bank card transfer shows the company bank account row, filled from
                // getBankAccountNumber, alongside the bank account, reserved mobile and ID card
                // rows.
                case 3:
                    // 微信号昵称
                    rlWechatNickname.setVisibility(View.GONE);
                    rlAlipayAccount.setVisibility(View.GONE);
                    // 微信Id
                    rlWechatPaymentNo.setVisibility(View.GONE);
                    // 企业名称
                    rlCompanyName.setVisibility(View.GONE);
                    // 开户银行名称
                    rlCompanyBankName.setVisibility(View.GONE);
                    // 银行行号
                    rlCompanyBankCode.setVisibility(View.GONE);
                    // 发票类型
                    rlInvoiceType.setVisibility(View.GONE);
                    //开票类型
                    rlBillingType.setVisibility(View.GONE);
                    // 银行卡转账
                    // 银行账号
                    rlCompanyBankAccount.setVisibility(View.VISIBLE);
                    rlBankAccount.setVisibility(View.VISIBLE);
                    // 银行卡预留手机号
                    rlBankAccountMobile.setVisibility(View.VISIBLE);
                    // 银行卡人身证
                    rlBankAccountIdCard.setVisibility(View.VISIBLE);

                    tvCompanyBankAccount.setText(bean.getBankAccountNumber());
                    tvBankAccount.setText(bean.getBankAccount());
                    tvBankAccountMobile.setText(bean.getBankAccountMobile());
                    tvBankAccountIdCard.setText(bean.getBankAccountIdCard());
                    break;
                // The Alipay row and the bank account row are both filled from getBankAccount. The
                // WeChat payment number and the bank mobile and ID rows are shown as well.
                case 4:

                    //支付宝转账
                    // 微信号昵称
                    rlWechatNickname.setVisibility(View.GONE);
                    rlAlipayAccount.setVisibility(View.VISIBLE);
                    tvAlipayAccount.setText(bean.getBankAccount());
                    // 微信Id
                    rlWechatPaymentNo.setVisibility(View.VISIBLE);
                    tvWechatPaymentNo.setText(bean.getWechatPaymentNo());
                    // 对公转账
                    // 企业名称
                    rlCompanyName.setVisibility(View.GONE);
                    // 开户银行名称
                    rlCompanyBankName.setVisibility(View.GONE);
                    // 银行行号
                    rlCompanyBankCode.setVisibility(View.GONE);
                    // 银行账号
                    rlCompanyBankAccount.setVisibility(View.GONE);
                    // 发票类型
                    rlInvoiceType.setVisibility(View.GONE);
                    //开票类型
                    rlBillingType.setVisibility(View.GONE);
                    // 银行卡转账
                    // 银行账号
                    rlBankAccount.setVisibility(View.VISIBLE);
                    // 银行卡预留手机号
                    rlBankAccountMobile.setVisibility(View.VISIBLE);
                    // 银行卡人身证
                    rlBankAccountIdCard.setVisibility(View.VISIBLE);

                    tvBankAccount.setText(bean.getBankAccount());
                    tvBankAccountMobile.setText(bean.getBankAccountMobile());
                    tvBankAccountIdCard.setText(bean.getBankAccountIdCard());

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void multiFissionWithdrawalDetailFail(String msg) {

        // Ends loading the same way as success, then toasts the presenter's message. All fields
        // are left untouched.
        hideLoading(null);
        hideEmptyView();
        ToastUtils.toast(msg);
    }

    /**
     * 打开发票：未上传或为pdf时跳转上传发票页面，否则用浏览器打开
     */
    public void openBrowser(MultiFissionInviteWithdrawalDetailBean listBean) {

        // Null means no type 2 detail has loaded yet. The type check below repeats the guard for
        // any bean passed in directly.
        if(listBean==null){
            return;
        }
        //不是对公
        if(listBean.getType()!=2){
            return;
        }

        //如果发票为空的话  上传数字发票
        if (TextUtils.isEmpty(listBean.getInvoiceFile())) {

            //桥接到上传数字发票界面
            QuickManager.INSTANCE.startWithAndroid(getContext(),
                    "FISSION_INVITATION_UPLOAD_INVOICE", listBean.getPaymentStatusInt() + "&" + listBean.getInvoiceId() + "&" +  listBean.getWithdrawId()+"&"+"null"+"&"+listBean.getBillingType());

            // The route started above joins five fields with &: payment status code, invoice id,
            // withdraw id, the literal text null in place of a file, and billing type. For
            // example, status 0, invoice 12, withdraw 34 and billing 1 give 0&12&34&null&1.
            return;
        }

        //pdf文件  传递Id和路径和status，让界面判断下载文件
         if (listBean.getInvoiceFile().endsWith(".pdf")|| listBean.getInvoiceFile().endsWith(".PDF")) {

             // Same route and field order, but the fourth field carries the file path, giving e.g.
             // 0&12&34&a.pdf&1. The suffix test matches only all-lower or all-upper .pdf.
             QuickManager.INSTANCE.startWithAndroid(getContext(),
                     "FISSION_INVITATION_UPLOAD_INVOICE", listBean.getPaymentStatusInt() + "&" + listBean.getInvoiceId() + "&" +  listBean.getWithdrawId()+"&"+listBean.getInvoiceFile()+"&"+listBean.getBillingType());
             return;

         }

        // Any other non-empty file value is parsed as a URI and opened by whatever app handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(listBean.getInvoiceFile());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The new-task flag starts the viewer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
