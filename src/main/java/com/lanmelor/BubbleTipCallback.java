package com.lanmelor;

public class BubbleTipCallback {

    public void onDismiss() {
    }

    public void onShow() {
    }

    public void onTipClick() {
    }
}
