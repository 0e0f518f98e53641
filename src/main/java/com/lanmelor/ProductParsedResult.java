package com.lanmelor;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/** A retail product code as read, with its normalized (UPC-A) form. */
public final class ProductParsedResult extends ParsedResult {
    public final String productID;
    public final String normalizedProductID;

    public ProductParsedResult(String productID, String normalizedProductID) {
        super(ParsedResultType.PRODUCT);
        this.productID = productID;
        this.normalizedProductID = normalizedProductID;
    }

    public String getProductID() {
        return productID;
    }

    public String getNormalizedProductID() {
        return normalizedProductID;
    }

    @Override
    public String getDisplayResult() {
        return productID;
    }
}
