package com.lanmelor;

import app.reader.chapter.AuthDialogInfo;

/** Told which button of the ad-free purchase dialog was pressed. */
public interface AuthDialogListener {
    void onBuyClick(AuthDialogInfo info);

    void onCloseClick();
}
