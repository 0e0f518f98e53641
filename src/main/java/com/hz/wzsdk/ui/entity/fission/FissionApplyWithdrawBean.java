package com.hz.wzsdk.ui.entity.fission;

import java.util.List;

/**
 * The fission wallet for a withdrawal: the balance and today's limits per channel, the fee rates
 * (fractions, e.g. 0.06), the tax-free amount per withdrawal (commission), the invoice receivers
 * for public-account withdrawals and the payout account data the user entered last time.
 */
public class FissionApplyWithdrawBean {
    private double withdrawnAmount;
    private double availableWithdrawal;
    private double wechatCanWithdrawal;
    private double bankCanWithdrawal;
    private double commission;
    private double wechatCommissionRate;
    private double alipayCommissionRate;
    private double publicCommissionRate;
    private double privateCommissionRate;
    private int billingType;
    private String invoiceId;
    private List<InvoiceListDTO> invoiceList;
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
    public double getWithdrawnAmount() { return withdrawnAmount; }
    public double getAvailableWithdrawal() { return availableWithdrawal; }
    public double getWechatCanWithdrawal() { return wechatCanWithdrawal; }
    public double getBankCanWithdrawal() { return bankCanWithdrawal; }
    public double getCommission() { return commission; }
    public double getWechatCommissionRate() { return wechatCommissionRate; }
    public double getAlipayCommissionRate() { return alipayCommissionRate; }
    public double getPublicCommissionRate() { return publicCommissionRate; }
    public double getPrivateCommissionRate() { return privateCommissionRate; }
    public int getBillingType() { return billingType; }
    public String getInvoiceId() { return invoiceId; }
    public List<InvoiceListDTO> getInvoiceList() { return invoiceList; }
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

    /** A receiver of invoices; invoiceRate is the fee points its invoice takes off. */
    public static class InvoiceListDTO {
        private String invoiceId;
        private String invoiceName;
        private double invoiceRate;
        public String getInvoiceId() { return invoiceId; }
        public String getInvoiceName() { return invoiceName; }
        public double getInvoiceRate() { return invoiceRate; }
    }
}
