package com.hz.wzsdk.ui.entity.fission;

/**
 * One fission withdrawal in detail. type: 1 WeChat, 2 public account (with its invoice), 3 bank
 * card, 4 Alipay; withdrawType and paymentStatus are their display names, paymentStatusInt the
 * payment state (1 waiting for the invoice, 2 paid, 3 invoice refused).
 */
public class MultiFissionInviteWithdrawalDetailBean {
    private String withdrawId;
    private int type;
    private String withdrawType;
    private String withdrawAmount;
    private String cashAmt;
    private String commission;
    private String paymentStatus;
    private int paymentStatusInt;
    private String applyTime;
    private String settlementTime;
    private String remark;
    private String wechatNickname;
    private String wechatPaymentNo;
    private String companyName;
    private String companyBankName;
    private String companyBankCode;
    private String companyBankAccount;
    private String invoiceType;
    private String invoiceId;
    private String invoiceFile;
    private int billingType;
    private String bankAccount;
    private String bankAccountNumber;
    private String bankAccountMobile;
    private String bankAccountIdCard;
    public String getWithdrawId() { return withdrawId; }
    public int getType() { return type; }
    public String getWithdrawType() { return withdrawType; }
    public String getWithdrawAmount() { return withdrawAmount; }
    public String getCashAmt() { return cashAmt; }
    public String getCommission() { return commission; }
    public String getPaymentStatus() { return paymentStatus; }
    public int getPaymentStatusInt() { return paymentStatusInt; }
    public String getApplyTime() { return applyTime; }
    public String getSettlementTime() { return settlementTime; }
    public String getRemark() { return remark; }
    public String getWechatNickname() { return wechatNickname; }
    public String getWechatPaymentNo() { return wechatPaymentNo; }
    public String getCompanyName() { return companyName; }
    public String getCompanyBankName() { return companyBankName; }
    public String getCompanyBankCode() { return companyBankCode; }
    public String getCompanyBankAccount() { return companyBankAccount; }
    public String getInvoiceType() { return invoiceType; }
    public String getInvoiceId() { return invoiceId; }
    public String getInvoiceFile() { return invoiceFile; }
    public int getBillingType() { return billingType; }
    public String getBankAccount() { return bankAccount; }
    public String getBankAccountNumber() { return bankAccountNumber; }
    public String getBankAccountMobile() { return bankAccountMobile; }
    public String getBankAccountIdCard() { return bankAccountIdCard; }
}
