package com.lanmelor;

/**
 * What the chapter pay page may offer besides buying: an ad video (and how often it was watched)
 * and a coupon.
 */
public class PayAdStatus {
    public boolean adEnabled;
    public boolean canWatchVideo;
    public String watchCountText;
    public boolean canUseCoupon;
    public boolean providerOpen;
}
