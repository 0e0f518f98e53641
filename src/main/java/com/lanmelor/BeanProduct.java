package com.lanmelor;

import java.util.ArrayList;

/**
 * Represents a collection of products and associated metadata.
 * This class manages a list of products along with additional information such as cashback, present, coupons, and more.
 */
public class BeanProduct {

    /**
     * Starts as an empty list, so toString prints [] when there are no products.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public int cashBack;
    public String present;
    public String coupons;
    public String rechargeBeans;
    public String shortBeans;
    public String shortBeansText;
    public String chargeText;
    /** Text over the half-buy products (the panel shows its own default when empty). */
    public String topTip;
    public String ext;
    public boolean guestMode;
    public int loginState;

    /**
     * Returns a string representation of the BeanProduct object.
     * This override provides a formatted string containing relevant fields.
     *
     * @return A string representation of the BeanProduct.
     */
    @Override
    public String toString() {
        // The printed labels differ from the field names. For example, loginState is printed as
        // mIsLogin even though it is an int, so log searches must use the printed labels.
        return "BeanProduct{mProducts=" + products +
                ", mCashBack=" + cashBack +
                ", mPresent='" + present + '\'' +
                ", mCoupons='" + coupons + '\'' +
                ", mRechargeBeans='" + rechargeBeans + '\'' +
                ", mShortBeans='" + shortBeans + '\'' +
                ", mShortBeansText='" + shortBeansText + '\'' +
                ", mChargeText='" + chargeText + '\'' +
                ", mExt='" + ext + '\'' +
                ", mGuestMode=" + guestMode +
                ", mIsLogin=" + loginState +
                '}';
    }
}
