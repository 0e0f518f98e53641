package com.lanmelor;

/**
 * State of the reading session the host keeps: the reader settings, the user's vip state, the
 * pay-page ad video and the toast to show next. A new instance starts without vip, coupon or
 * speech rights.
 */
public class ReaderState3 {
    public static final ReaderState3 instance = new ReaderState3();

    public ReaderSettings settings;
    public ToastContent toastContent;
    public PayAdVideoData adVideoData;
    public boolean canUseCoupon;
    public boolean ttsPermission;
    public int vipStatus;
    public int vipType;
    public String membership;

    public boolean hasTtsPermission() {
        return ttsPermission || vipStatus == 1;
    }

    public void setVip(boolean vip) {
        vipStatus = vip ? 1 : 0;
    }
}
