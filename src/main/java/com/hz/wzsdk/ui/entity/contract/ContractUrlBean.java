package com.hz.wzsdk.ui.entity.contract;

/**
 * The address of the e-contract signing page.
 */
public class ContractUrlBean {
    private String url;
    public String getUrl() { return url; }
}
