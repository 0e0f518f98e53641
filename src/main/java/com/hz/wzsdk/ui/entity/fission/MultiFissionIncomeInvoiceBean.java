package com.hz.wzsdk.ui.entity.fission;

/**
 * The data to write on the invoice of a public-account withdrawal, and where to send it.
 */
public class MultiFissionIncomeInvoiceBean {
    private String companyName;
    private String taxNumber;
    private String companyAddress;
    private String openAccountBank;
    private String account;
    private String reciveAddress;
    private String reciver;
    private String mobile;
    private String fax;
    public String getCompanyName() { return companyName; }
    public String getTaxNumber() { return taxNumber; }
    public String getCompanyAddress() { return companyAddress; }
    public String getOpenAccountBank() { return openAccountBank; }
    public String getAccount() { return account; }
    public String getReciveAddress() { return reciveAddress; }
    public String getReciver() { return reciver; }
    public String getMobile() { return mobile; }
    public String getFax() { return fax; }
}
