package com.hz.wzsdk.ui.entity.fission;

/**
 * A fission withdrawal as the form sends it. withdrawType: 1 WeChat, 2 public account, 3 bank
 * card, 4 Alipay; each type fills its own account fields.
 */
public class FissionWithdrawRequestBean {
    private double availableWithdrawal;
    private String withdrawnAmount;
    private int withdrawType;
    private int billingType;
    private String invoiceId;
    private String companyName;
    private String companyBankName;
    private String companyBankCode;
    private String companyBankAccount;
    private String bankAccount;
    private String bankAccountIdCard;
    private String bankAccountMobile;
    private String bankAccountNumber;
    private String name;
    private String mobile;
    private String identity;
    private String alipayAccount;
    public double getAvailableWithdrawal() { return availableWithdrawal; }
    public void setAvailableWithdrawal(double availableWithdrawal) { this.availableWithdrawal = availableWithdrawal; }
    public String getWithdrawnAmount() { return withdrawnAmount; }
    public void setWithdrawnAmount(String withdrawnAmount) { this.withdrawnAmount = withdrawnAmount; }
    public int getWithdrawType() { return withdrawType; }
    public void setWithdrawType(int withdrawType) { this.withdrawType = withdrawType; }
    public int getBillingType() { return billingType; }
    public void setBillingType(int billingType) { this.billingType = billingType; }
    public String getInvoiceId() { return invoiceId; }
    public void setInvoiceId(String invoiceId) { this.invoiceId = invoiceId; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getCompanyBankName() { return companyBankName; }
    public void setCompanyBankName(String companyBankName) { this.companyBankName = companyBankName; }
    public String getCompanyBankCode() { return companyBankCode; }
    public void setCompanyBankCode(String companyBankCode) { this.companyBankCode = companyBankCode; }
    public String getCompanyBankAccount() { return companyBankAccount; }
    public void setCompanyBankAccount(String companyBankAccount) { this.companyBankAccount = companyBankAccount; }
    public String getBankAccount() { return bankAccount; }
    public void setBankAccount(String bankAccount) { this.bankAccount = bankAccount; }
    public String getBankAccountIdCard() { return bankAccountIdCard; }
    public void setBankAccountIdCard(String bankAccountIdCard) { this.bankAccountIdCard = bankAccountIdCard; }
    public String getBankAccountMobile() { return bankAccountMobile; }
    public void setBankAccountMobile(String bankAccountMobile) { this.bankAccountMobile = bankAccountMobile; }
    public String getBankAccountNumber() { return bankAccountNumber; }
    public void setBankAccountNumber(String bankAccountNumber) { this.bankAccountNumber = bankAccountNumber; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getIdentity() { return identity; }
    public void setIdentity(String identity) { this.identity = identity; }
    public String getAlipayAccount() { return alipayAccount; }
    public void setAlipayAccount(String alipayAccount) { this.alipayAccount = alipayAccount; }
}
