package com.hz.wzsdk.nodes.common.entity;

/**
 * Whether ad attribution (ad collect) is open for the user: its status and product type.
 */
public class AdCollectResultBean {
    private int status;
    private int productType;

    public int getStatus() {
        return status;
    }

    public int getProductType() {
        return productType;
    }
}
